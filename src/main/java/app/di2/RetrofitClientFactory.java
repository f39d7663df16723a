/*
 * Builds a Retrofit directly from an OkHttpClient through LazyBusModule.provideLazyBusRetrofit. It
 * skips the separate Retrofit.Builder step that RetrofitBuilderFactory and RetrofitFactory go
 * through.
 */
package app.di2;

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
public final class RetrofitClientFactory implements Factory<Retrofit> {
  private final LazyBusModule module;

  // The client is read only when get() is called.
  private final Provider<OkHttpClient> clientProvider;

  public RetrofitClientFactory(LazyBusModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // Each call reaches the module again; any reuse has to come from outside this class.
    return provideRetrofitWithClient(module, clientProvider.get());
  }

  public static RetrofitClientFactory create(LazyBusModule module,
      Provider<OkHttpClient> clientProvider) {
    return new RetrofitClientFactory(module, clientProvider);
  }

  public static Retrofit provideRetrofitWithClient(LazyBusModule instance, OkHttpClient client) {
    // Returns the module's Retrofit, or throws if it is null.
    return Preconditions.checkNotNullFromProvides(instance.provideLazyBusRetrofit(client));
  }
}
