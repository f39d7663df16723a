/*
 * Supplies the ApiClient by combining the TV API interface, the StartupCoordinator and the API
 * logger through ModulesModule.provideTvApiLoggerContract. get() resolves the three providers left
 * to right and hands them to the static provideApiClient, which makes the module call and does the
 * null check. create only wraps the constructor.
 */
package app.di2;

import apiclient.ApiClient;

import app.startup.StartupCoordinator;
import com.torlatra.app.api.v2.TvApiInterface;
import com.torlatra.app.api.v2.TvApiLoggerInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class ApiClientFactory implements Factory<ApiClient> {
  private final ModulesModule module;

  private final Provider<TvApiInterface> apiProvider;

  /**
   * Yields the StartupCoordinator that provideApiClient passes to the module as its second
   * argument.
   */
  private final Provider<StartupCoordinator> accountProvider;

  private final Provider<TvApiLoggerInterface> apiLoggerProvider;

  public ApiClientFactory(ModulesModule module, Provider<TvApiInterface> apiProvider,
      Provider<StartupCoordinator> accountProvider,
      Provider<TvApiLoggerInterface> apiLoggerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.accountProvider = accountProvider;
    this.apiLoggerProvider = apiLoggerProvider;
  }

  @Override
  public ApiClient get() {
    // All three providers are resolved before the module is called. If any of them throws,
    // provideTvApiLoggerContract never runs.
    return provideApiClient(module, apiProvider.get(), accountProvider.get(), apiLoggerProvider.get());
  }

  public static ApiClientFactory create(ModulesModule module, Provider<TvApiInterface> apiProvider,
      Provider<StartupCoordinator> accountProvider,
      Provider<TvApiLoggerInterface> apiLoggerProvider) {
    return new ApiClientFactory(module, apiProvider, accountProvider, apiLoggerProvider);
  }

  public static ApiClient provideApiClient(ModulesModule module, TvApiInterface api,
      StartupCoordinator account, TvApiLoggerInterface apiLogger) {
    // A null from the module makes checkNotNullFromProvides throw a NullPointerException, so
    // callers always receive an ApiClient object.
    return Preconditions.checkNotNullFromProvides(module.provideTvApiLoggerContract(api, account, apiLogger));
  }
}
