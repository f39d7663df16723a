/*
 * Supplies AccountStorage by passing a Context and a Gson instance from their providers to
 * AccountModule.provideAccountStorage. get() resolves both providers on every call and delegates
 * to the static provideAccountStorage, which makes the module call and rejects a null result.
 */
package app.di2;

import android.content.Context;

import com.google.gson.Gson;
import com.torlatra.app.account.AccountStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class AccountStorageFactory implements Factory<AccountStorage> {
  private final AccountModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public AccountStorageFactory(AccountModule module, Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AccountStorage get() {
    // Nothing is cached here. A second get() asks both providers again and builds storage through
    // the module again.
    return provideAccountStorage(module, contextProvider.get(), gsonProvider.get());
  }

  public static AccountStorageFactory create(AccountModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new AccountStorageFactory(module, contextProvider, gsonProvider);
  }

  public static AccountStorage provideAccountStorage(AccountModule instance, Context context,
      Gson gson) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of passing the null on.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountStorage(context, gson));
  }
}
