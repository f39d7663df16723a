/*
 * Builds the ExternalConfigNetwork binding by passing an EndpointConfig and a Retrofit instance to
 * the module's provideExternalConfigNetwork. get resolves both providers and hands the results to
 * the static provideRepository, which rejects a null result. create is the entry point used to
 * wire the factory, and the Named qualifier listed above means some part of this binding is keyed
 * by name.
 */
package app.externalconfig;

import app.config.EndpointConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@QualifierMetadata({"javax.inject.Named"})
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
public final class ProvideRepositoryFactory implements Factory<ExternalConfigNetwork> {
  private final ExternalConfigModule module;
  private final Provider<EndpointConfig> settingsProvider;
  private final Provider<Retrofit> retrofitProvider;
  public ProvideRepositoryFactory(ExternalConfigModule module, Provider<EndpointConfig> settingsProvider, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.retrofitProvider = retrofitProvider;
  }
  
  @Override
  public ExternalConfigNetwork get() {
    // Java evaluates arguments left to right, so the EndpointConfig provider is resolved before
    // the Retrofit one. This class stores no instance, so each get resolves both providers again
    // and asks the module for a fresh result.
    return provideRepository(module, settingsProvider.get(), retrofitProvider.get());
  }
  
  public static ProvideRepositoryFactory create(ExternalConfigModule module, Provider<EndpointConfig> settingsProvider, Provider<Retrofit> retrofitProvider) {
    return new ProvideRepositoryFactory(module, settingsProvider, retrofitProvider);
  }
  
  /**
   * Proxies {@link ExternalConfigModule#provideExternalConfigNetwork(EndpointConfig, Retrofit)}.
   */
  public static ExternalConfigNetwork provideRepository(ExternalConfigModule instance, EndpointConfig settings, Retrofit retrofit) {
    // A null from the module becomes a NullPointerException here, so callers can rely on a
    // non-null network object.
    return Preconditions.checkNotNullFromProvides(instance.provideExternalConfigNetwork(settings, retrofit));
  }
}
