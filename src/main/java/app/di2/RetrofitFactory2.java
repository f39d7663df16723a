/*
 * Supplies a Retrofit instance from LoggerModule.provideLoggerRetrofit, built around an
 * OkHttpClient. get resolves the client provider and passes it to the static provideRetrofit,
 * which forwards it and throws on a null result. ApiLoggerFactory takes a Retrofit provider of
 * this type.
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
public final class RetrofitFactory2 implements Factory<Retrofit> {
  private final LoggerModule module;

  private final Provider<OkHttpClient> client;

  public RetrofitFactory2(LoggerModule module, Provider<OkHttpClient> client) {
    this.module = module;
    this.client = client;
  }

  public static RetrofitFactory2 create(LoggerModule module, Provider<OkHttpClient> client) {
    return new RetrofitFactory2(module, client);
  }

  public static Retrofit provideRetrofit(LoggerModule instance, OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoggerRetrofit(client));
  }

  @Override
  public Retrofit get() {
    // The client provider is consulted and a new module call is made every time; nothing is cached
    // here.
    return provideRetrofit(module, client.get());
  }
}
