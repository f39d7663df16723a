/*
 * Supplies LazySearchService inside SearchScope by passing a TvApiInterface, a
 * TvApiLoggerInterface and an Observable<Boolean> to the module's provideSearchService. get
 * resolves the three providers in that order and hands them to the static provideSearchApi, which
 * rejects a null result. Its output is the LazySearchService type that
 * ProvideSearchViewModelFactory takes as input.
 */
package app.injection.search;

import app.api.search.LazySearchService;

import com.torlatra.app.api.v2.TvApiInterface;
import com.torlatra.app.api.v2.TvApiLoggerInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Observable;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.search.injection.SearchScope")
public final class ProvideSearchApiFactory implements Factory<LazySearchService> {
  private final SearchModule module;
  private final Provider<TvApiInterface> tvApiProvider;
  private final Provider<TvApiLoggerInterface> loggerProvider;
  /**
   * The Boolean stream is passed to the module as the stream itself; this factory does not
   * subscribe to it.
   */
  private final Provider<Observable<Boolean>> enabledProvider;

  public ProvideSearchApiFactory(SearchModule module, Provider<TvApiInterface> tvApiProvider, Provider<TvApiLoggerInterface> loggerProvider, Provider<Observable<Boolean>> enabledProvider) {
    this.module = module;
    this.tvApiProvider = tvApiProvider;
    this.loggerProvider = loggerProvider;
    this.enabledProvider = enabledProvider;
  }
  
  @Override
  public LazySearchService get() {
    // Arguments are evaluated left to right: the API first, then the logger, then the flag stream.
    // Each get repeats all three lookups because this class stores nothing.
    return provideSearchApi(module, tvApiProvider.get(), loggerProvider.get(), enabledProvider.get());
  }
  
  public static ProvideSearchApiFactory create(SearchModule module, Provider<TvApiInterface> tvApiProvider, Provider<TvApiLoggerInterface> loggerProvider, Provider<Observable<Boolean>> enabledProvider) {
    return new ProvideSearchApiFactory(module, tvApiProvider, loggerProvider, enabledProvider);
  }
  
  /**
   * Proxies {@link SearchModule#createSearchApi(TvApiInterface, TvApiLoggerInterface, Observable)}.
   */
  public static LazySearchService provideSearchApi(SearchModule instance, TvApiInterface tvApi, TvApiLoggerInterface logger, Observable<Boolean> enabled) {
    // Throws NullPointerException if provideSearchService returns null, so a search service is
    // never injected as null.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchService(tvApi, logger, enabled));
  }
}
