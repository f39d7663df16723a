/*
 * Builds an AccountManager by resolving eleven providers and handing the values to
 * AccountModule.provideAccount. get() takes a fresh value from each provider in parameter order,
 * except the Analytics provider. That provider is wrapped in a lazy handle, so it is resolved only
 * if the account code asks for it. The static provideAccountManager holds the module call and the
 * null check, so code that already holds the dependencies can build an account manager without a
 * factory instance. create is the static route to a new factory.
 */
package app.di2;

import android.content.Context;

import app.analytics2.AnalyticsTracker;
import app.externalconfig.ExternalConfigSettings;
import com.oblera.account.webflows.client.Client;
import com.torlatra.app.account.AccountManager;
import com.torlatra.app.account.AccountStorage;
import com.torlatra.app.api.v2.TvApiInterface;
import app.settings2.UserSettingsCache;
import debug.DebugRepository;
import tracking.Analytics;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * These annotations only record metadata. get() keeps no instance, so each call runs the module
 * method again, and any single shared AccountManager must come from whatever wraps this factory.
 */
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class AccountManagerFactory implements Factory<AccountManager> {
  private final AccountModule module;

  private final Provider<Context> contextProvider;

  private final Provider<TvApiInterface> apiProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<AccountStorage> accountStorageProvider;

  private final Provider<UserSettingsCache> dependency1Provider;

  /**
   * get() never calls this provider directly. It goes through DoubleCheck.lazy, so the module
   * receives a Lazy<Analytics> instead of a built Analytics.
   */
  private final Provider<Analytics> dependency2Provider;

  private final Provider<AnalyticsTracker> dependency3Provider;

  private final Provider<Client> clientProvider;

  private final Provider<ExternalConfigSettings> dependency4Provider;

  private final Provider<DebugRepository> dependency5Provider;

  /**
   * Only stores the module and providers; none of them is called until get() runs.
   */
  public AccountManagerFactory(AccountModule module, Provider<Context> contextProvider,
      Provider<TvApiInterface> apiProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<AccountStorage> accountStorageProvider,
      Provider<UserSettingsCache> dependency1Provider, Provider<Analytics> dependency2Provider,
      Provider<AnalyticsTracker> dependency3Provider, Provider<Client> clientProvider,
      Provider<ExternalConfigSettings> dependency4Provider,
      Provider<DebugRepository> dependency5Provider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.accountStorageProvider = accountStorageProvider;
    this.dependency1Provider = dependency1Provider;
    this.dependency2Provider = dependency2Provider;
    this.dependency3Provider = dependency3Provider;
    this.clientProvider = clientProvider;
    this.dependency4Provider = dependency4Provider;
    this.dependency5Provider = dependency5Provider;
  }

  @Override
  public AccountManager get() {
    // Java evaluates these arguments left to right, so providers are called in declaration order,
    // and one that throws stops the later ones. The Lazy from DoubleCheck.lazy calls
    // dependency2Provider.get() at most once, on its first get(), and returns that same Analytics
    // afterwards.
    return provideAccountManager(module, contextProvider.get(), apiProvider.get(), okHttpClientProvider.get(), retrofitBuilderProvider.get(), accountStorageProvider.get(), dependency1Provider.get(), DoubleCheck.lazy(dependency2Provider), dependency3Provider.get(), clientProvider.get(), dependency4Provider.get(), dependency5Provider.get());
  }

  public static AccountManagerFactory create(AccountModule module,
      Provider<Context> contextProvider, Provider<TvApiInterface> apiProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<AccountStorage> accountStorageProvider,
      Provider<UserSettingsCache> dependency1Provider, Provider<Analytics> dependency2Provider,
      Provider<AnalyticsTracker> dependency3Provider, Provider<Client> clientProvider,
      Provider<ExternalConfigSettings> dependency4Provider,
      Provider<DebugRepository> dependency5Provider) {
    return new AccountManagerFactory(module, contextProvider, apiProvider, okHttpClientProvider, retrofitBuilderProvider, accountStorageProvider, dependency1Provider, dependency2Provider, dependency3Provider, clientProvider, dependency4Provider, dependency5Provider);
  }

  /**
   * Arguments are forwarded to provideAccount in exactly the order received, so this parameter
   * list has to stay in step with that module method.
   */
  public static AccountManager provideAccountManager(AccountModule instance, Context context,
      TvApiInterface api, OkHttpClient okHttpClient, Retrofit.Builder retrofitBuilder,
      AccountStorage accountStorage, UserSettingsCache dependency1,
      Lazy<Analytics> dependency2, AnalyticsTracker dependency3, Client dependency4,
      ExternalConfigSettings dependency5, DebugRepository dependency6) {
    // checkNotNullFromProvides throws a NullPointerException if provideAccount returns null, so
    // this method never returns a null AccountManager.
    return Preconditions.checkNotNullFromProvides(instance.provideAccount(context, api, okHttpClient, retrofitBuilder, accountStorage, dependency1, dependency2, dependency3, dependency4, dependency5, dependency6));
  }
}
