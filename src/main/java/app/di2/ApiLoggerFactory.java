/*
 * Supplies the TvApiLoggerInterface that LoggerModule builds from a Retrofit instance. get
 * resolves the Retrofit provider and hands the result to the static provideApiLogger, which calls
 * provideTvApiLogger and rejects a null result.
 */
package app.di2;

import com.torlatra.app.api.v2.TvApiLoggerInterface;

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
public final class ApiLoggerFactory implements Factory<TvApiLoggerInterface> {
  private final LoggerModule module;

  private final Provider<Retrofit> retrofit;

  public ApiLoggerFactory(LoggerModule module, Provider<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  public static ApiLoggerFactory create(LoggerModule module, Provider<Retrofit> retrofit) {
    return new ApiLoggerFactory(module, retrofit);
  }

  public static TvApiLoggerInterface provideApiLogger(LoggerModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideTvApiLogger(retrofit));
  }

  @Override
  public TvApiLoggerInterface get() {
    // No caching happens here: each call fetches Retrofit from its provider and invokes the module
    // method again.
    return provideApiLogger(module, retrofit.get());
  }
}
