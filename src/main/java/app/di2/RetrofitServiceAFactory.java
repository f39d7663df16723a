/*
 * Creates the ProgramListRepository service from a Retrofit instance via
 * ApiModule.provideProgramListService, under a javax.inject.Named qualifier. Three other factories
 * here take Retrofit from ApiModule in the same way for other service types.
 */
package app.di2;

import app.api.ProgramListRepository;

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
public final class RetrofitServiceAFactory implements Factory<ProgramListRepository> {
  private final ApiModule module;

  /**
   * Read on each get, so the module receives the Retrofit that the provider currently yields.
   */
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitServiceAFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProgramListRepository get() {
    return provide(module, retrofitProvider.get());
  }

  public static RetrofitServiceAFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitServiceAFactory(module, retrofitProvider);
  }

  public static ProgramListRepository provide(ApiModule instance, Retrofit retrofit) {
    // A null service from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideProgramListService(retrofit));
  }
}
