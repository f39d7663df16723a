/*
 * Supplies PlayProviderApi by passing a Retrofit instance from its provider to
 * ApiModule.providePlayProviderApi. get() resolves Retrofit on each call and delegates to the
 * static provideRetrofitService, which makes the module call and rejects null.
 */
package app.di2;

import app.api.PlayProviderApi;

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
public final class RetrofitServiceFactory implements Factory<PlayProviderApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitServiceFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PlayProviderApi get() {
    // Each call resolves Retrofit again and asks the module for the API again, since nothing is
    // cached here.
    return provideRetrofitService(module, retrofitProvider.get());
  }

  public static RetrofitServiceFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitServiceFactory(module, retrofitProvider);
  }

  public static PlayProviderApi provideRetrofitService(ApiModule instance, Retrofit retrofit) {
    // A null from providePlayProviderApi makes checkNotNullFromProvides throw a
    // NullPointerException instead of returning null.
    return Preconditions.checkNotNullFromProvides(instance.providePlayProviderApi(retrofit));
  }
}
