/*
 * Creates a Retrofit.Builder through ServiceModule.provideServiceBusRetrofitBuilder from an
 * EndpointConfig and an OkHttpClient. RetrofitFactory takes a builder of this type and finishes it
 * into a Retrofit. The class metadata records a Named qualifier.
 */
package app.di2;

import app.config.EndpointConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final ServiceModule module;

  // Provides the EndpointConfig, which is handed to the module as its first argument.
  private final Provider<EndpointConfig> interceptorProvider;

  private final Provider<OkHttpClient> clientProvider;

  public RetrofitBuilderFactory(ServiceModule module,
      Provider<EndpointConfig> interceptorProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // Resolves the configuration before the client; both are fetched anew on each call.
    return provideRetrofitBuilder(module, interceptorProvider.get(), clientProvider.get());
  }

  public static RetrofitBuilderFactory create(ServiceModule module,
      Provider<EndpointConfig> interceptorProvider, Provider<OkHttpClient> clientProvider) {
    return new RetrofitBuilderFactory(module, interceptorProvider, clientProvider);
  }

  public static Retrofit.Builder provideRetrofitBuilder(ServiceModule instance,
      EndpointConfig interceptor, OkHttpClient client) {
    // A null builder from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideServiceBusRetrofitBuilder(interceptor, client));
  }
}
