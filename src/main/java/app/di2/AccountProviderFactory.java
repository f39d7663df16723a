/*
 * Builds a FavoritesRepository by fetching an AccountManager, a TvApiInterface and a Context from
 * their providers and handing them to SessionModule.provideSessionService. get() feeds the static
 * provideFavoritesRepository, which can also be called directly with ready values. The factory
 * keeps no built instance, so every get() repeats all three provider calls and the module call.
 */
package app.di2;

import android.content.Context;

import app.favorites2.FavoritesRepository;

import com.torlatra.app.account.AccountManager;
import com.torlatra.app.api.v2.TvApiInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Generated Dagger factory for {@link FavoritesRepository}.
 */
@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
public final class AccountProviderFactory implements Factory<FavoritesRepository> {
  private final SessionModule module;

  private final Provider<AccountManager> accountProvider;

  private final Provider<TvApiInterface> apiProvider;

  private final Provider<Context> contextProvider;

  /**
   * Stores the references without null checks; a null provider only fails, with a
   * NullPointerException, once get() runs.
   */
  public AccountProviderFactory(SessionModule module, Provider<AccountManager> accountProvider,
      Provider<TvApiInterface> apiProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.accountProvider = accountProvider;
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FavoritesRepository get() {
    return provideFavoritesRepository(module, accountProvider.get(), apiProvider.get(), contextProvider.get());
  }

  public static AccountProviderFactory create(SessionModule module,
      Provider<AccountManager> accountProvider, Provider<TvApiInterface> apiProvider,
      Provider<Context> contextProvider) {
    return new AccountProviderFactory(module, accountProvider, apiProvider, contextProvider);
  }

  public static FavoritesRepository provideFavoritesRepository(SessionModule instance,
      AccountManager account, TvApiInterface api, Context context) {
    // checkNotNullFromProvides passes the module's result through unchanged or throws a
    // NullPointerException when it is null, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideSessionService(account, api, context));
  }
}
