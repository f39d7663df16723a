/*
 * Creates a TvApiInterface from a Retrofit through ServiceModule.provideTvApiInterface. It takes
 * the Retrofit type that both RetrofitFactory and RetrofitClientFactory produce.
 */
package app.di2;

import com.torlatra.app.api.v2.TvApiInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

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
public final class TvApiFactory implements Factory<TvApiInterface> {
  private final ServiceModule module;

  // The Retrofit is fetched only when get() runs.
  private final Provider<Retrofit> retrofitProvider;

  public TvApiFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TvApiInterface get() {
    // Every call reaches the module again.
    return provideTvApi(module, retrofitProvider.get());
  }

  public static TvApiFactory create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new TvApiFactory(module, retrofitProvider);
  }

  public static TvApiInterface provideTvApi(ServiceModule instance, Retrofit retrofit) {
    // A null result from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTvApiInterface(retrofit));
  }
}
