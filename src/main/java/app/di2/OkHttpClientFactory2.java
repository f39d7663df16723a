/*
 * Turns an OkHttpClient.Builder into an OkHttpClient through HttpClientModule.provideOkHttpClient.
 * The builder arrives through a Provider and is fetched only when get() runs, so its own inputs
 * are built on demand.
 */
package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OkHttpClientFactory2 implements Factory<OkHttpClient> {
  private final HttpClientModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public OkHttpClientFactory2(HttpClientModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient get() {
    // A builder is requested on each call; whether it is a new one depends on that provider, not
    // on this class.
    return provideOkHttpClient(module, builderProvider.get());
  }

  public static OkHttpClientFactory2 create(HttpClientModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    return new OkHttpClientFactory2(module, builderProvider);
  }

  public static OkHttpClient provideOkHttpClient(HttpClientModule instance,
      OkHttpClient.Builder builder) {
    // A null result from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(builder));
  }
}
