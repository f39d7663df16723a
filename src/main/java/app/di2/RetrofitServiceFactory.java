package app.di2;

import app.api.LormeVikApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies LormeVikApi created from a Retrofit instance through
 * ApiModule.provideLormeVikApi.
 */
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class RetrofitServiceFactory implements Factory<LormeVikApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitServiceFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LormeVikApi get() {
    // The Retrofit instance is resolved on every call, so its scope decides whether the API shares
    // one client.
    return provideRetrofitService(module, retrofitProvider.get());
  }

  public static RetrofitServiceFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitServiceFactory(module, retrofitProvider);
  }

  /**
   * Static variant for callers that already hold a Retrofit. A null API instance throws.
   */
  public static LormeVikApi provideRetrofitService(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideLormeVikApi(retrofit));
  }
}
