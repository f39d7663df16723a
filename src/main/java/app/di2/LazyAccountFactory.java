/*
 * Builds the UnauthorizedInterceptor from HttpClientModule.provideAccountInterceptor. It hands
 * over AccountManager as a dagger Lazy instead of a finished object.
 */
package app.di2;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.torlatra.app.account.AccountManager;
import com.torlatra.app.account.UnauthorizedInterceptor;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LazyAccountFactory implements Factory<UnauthorizedInterceptor> {
  private final HttpClientModule module;

  private final Provider<AccountManager> accountProvider;

  public LazyAccountFactory(HttpClientModule module, Provider<AccountManager> accountProvider) {
    this.module = module;
    this.accountProvider = accountProvider;
  }

  @Override
  public UnauthorizedInterceptor get() {
    // DoubleCheck.lazy wraps the provider so that AccountManager is created only on the first
    // Lazy.get(), and that Lazy then reuses the same instance. Each factory get() creates a fresh
    // Lazy. Because of this, building the interceptor does not by itself build AccountManager.
    return provideLazyAccount(module, DoubleCheck.lazy(accountProvider));
  }

  public static LazyAccountFactory create(HttpClientModule module,
      Provider<AccountManager> accountProvider) {
    return new LazyAccountFactory(module, accountProvider);
  }

  public static UnauthorizedInterceptor provideLazyAccount(HttpClientModule instance,
      Lazy<AccountManager> lazyAccount) {
    // A null interceptor raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountInterceptor(lazyAccount));
  }
}
