/*
 * Supplies LazyBusClient from Retrofit using ApiModule.provideLazyBusApiF, the counterpart of the
 * LazyBusService binding in RetrofitServiceCFactory.
 */
package app.di2;

import api.LazyBusClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class RetrofitServiceDFactory implements Factory<LazyBusClient> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitServiceDFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LazyBusClient get() {
    // Each get fetches Retrofit again and calls the module. Nothing is cached.
    return provide(module, retrofitProvider.get());
  }

  public static RetrofitServiceDFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitServiceDFactory(module, retrofitProvider);
  }

  public static LazyBusClient provide(ApiModule instance, Retrofit retrofit) {
    // Rejects a null client with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLazyBusApiF(retrofit));
  }
}
