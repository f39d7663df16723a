/*
 * Produces a FavoritesApiService from a TvApiInterface and an Observable<Boolean>, taken from
 * their providers and passed to SessionModule.provideStartupService. get() feeds the static
 * provideFavoritesApiService, which performs the module call and the null check. Nothing is
 * cached, so each get() calls both providers again.
 */
package app.di2;

import com.torlatra.app.api.v2.TvApiInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Observable;

import javax.inject.Provider;

import app.api.services.FavoritesApiService;

/**
 * Generated Dagger factory for {@link FavoritesApiService}.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
public final class TvServiceFactory implements Factory<FavoritesApiService> {
  private final SessionModule module;

  private final Provider<TvApiInterface> apiProvider;

  private final Provider<Observable<Boolean>> connectivityProvider;

  /**
   * References are stored unchecked; a null one fails only inside get().
   */
  public TvServiceFactory(SessionModule module, Provider<TvApiInterface> apiProvider,
      Provider<Observable<Boolean>> connectivityProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.connectivityProvider = connectivityProvider;
  }

  @Override
  public FavoritesApiService get() {
    // The TvApiInterface provider is asked before the Observable provider, by Java's left-to-right
    // argument order.
    return provideFavoritesApiService(module, apiProvider.get(), connectivityProvider.get());
  }

  public static TvServiceFactory create(SessionModule module, Provider<TvApiInterface> apiProvider,
      Provider<Observable<Boolean>> connectivityProvider) {
    return new TvServiceFactory(module, apiProvider, connectivityProvider);
  }

  public static FavoritesApiService provideFavoritesApiService(SessionModule instance,
      TvApiInterface api, Observable<Boolean> connectivity) {
    // A null from provideStartupService becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideStartupService(api, connectivity));
  }
}
