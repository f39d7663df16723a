/*
 * Supplies SearchApi from Retrofit via ApiModule.provideSearchService and rejects a null result.
 */
package app.di2;

import api.SearchApi;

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
public final class RetrofitServiceEFactory implements Factory<SearchApi> {
  private final ApiModule module;

  /**
   * Source of Retrofit, consulted only inside get, never during construction or create.
   */
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitServiceEFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SearchApi get() {
    // Every call reaches the module again. Any single-instance behavior must come from whatever
    // wraps this factory.
    return provide(module, retrofitProvider.get());
  }

  public static RetrofitServiceEFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitServiceEFactory(module, retrofitProvider);
  }

  /**
   * A static entry point usable without a factory instance, as long as the module and Retrofit are
   * supplied directly.
   */
  public static SearchApi provide(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideSearchService(retrofit));
  }
}
