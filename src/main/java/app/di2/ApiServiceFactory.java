/*
 * Produces a ChannelNetwork for injection by passing a Retrofit to
 * SettingsModule.provideChannelsSettingsNetwork. get() pulls the endpoint configuration and the
 * Retrofit from their providers. It then calls the static provideApiService, which forwards the
 * Retrofit and requires a non-null result.
 */
package app.di2;

import app.config.EndpointConfig;

import sources.ChannelNetwork;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Factory for sources.ChannelNetwork, which SettingsModule builds from a Retrofit instance.
 */
@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ApiServiceFactory implements Factory<ChannelNetwork> {
  private final SettingsModule module;

  private final Provider<EndpointConfig> configProvider;

  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceFactory(SettingsModule module, Provider<EndpointConfig> configProvider,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChannelNetwork get() {
    // Both providers are queried on each call, in argument order: configuration first, then
    // Retrofit.
    return provideApiService(module, configProvider.get(), retrofitProvider.get());
  }

  public static ApiServiceFactory create(SettingsModule module,
      Provider<EndpointConfig> configProvider, Provider<Retrofit> retrofitProvider) {
    return new ApiServiceFactory(module, configProvider, retrofitProvider);
  }

  public static ChannelNetwork provideApiService(SettingsModule instance, EndpointConfig config,
      Retrofit retrofit) {
    // If the module returns null, a NullPointerException is raised here instead of a null being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideChannelsSettingsNetwork(retrofit));
  }
}
