/*
 * Supplies LazyBusService from Retrofit via ApiModule.provideLazyBusApiE. It mirrors
 * RetrofitServiceDFactory, which calls provideLazyBusApiF for LazyBusClient.
 */
package app.di2;

import api.LazyBusService;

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
public final class RetrofitServiceCFactory implements Factory<LazyBusService> {
  private final ApiModule module;

  /**
   * The same Retrofit dependency as the other ApiModule factories, queried each time get runs.
   */
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitServiceCFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LazyBusService get() {
    // Passes the module and the fetched Retrofit to provide, keeping one code path for both
    // instance and static use.
    return provide(module, retrofitProvider.get());
  }

  public static RetrofitServiceCFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitServiceCFactory(module, retrofitProvider);
  }

  public static LazyBusService provide(ApiModule instance, Retrofit retrofit) {
    // A null output throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLazyBusApiE(retrofit));
  }
}
