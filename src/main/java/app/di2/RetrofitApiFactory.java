/*
 * Supplies AccessKeyService by passing a Retrofit instance from its provider to
 * ApiModule.provideNewsService. get() resolves Retrofit and delegates to the static
 * provideRetrofitApi, which makes the module call and rejects null.
 */
package app.di2;

import app.api.AccessKeyService;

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
public final class RetrofitApiFactory implements Factory<AccessKeyService> {
  private final ApiModule module;

  /**
   * The Retrofit instance is resolved on every get(), so each service is created against whatever
   * Retrofit the provider returns at that moment.
   */
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AccessKeyService get() {
    // Nothing is cached; repeated calls resolve Retrofit again and ask the module again.
    return provideRetrofitApi(module, retrofitProvider.get());
  }

  public static RetrofitApiFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new RetrofitApiFactory(module, retrofitProvider);
  }

  public static AccessKeyService provideRetrofitApi(ApiModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException when provideNewsService returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideNewsService(retrofit));
  }
}
