/*
 * Builds the ProgramRepository for program details from a TvApiInterface, a StartupCoordinator and
 * a Retrofit instance via the module's provideDetailsInfoNetwork. It takes the same three inputs
 * as ProgramApiFactory but calls a different module method and yields a different type. get()
 * pulls one value from each provider and passes them through the static provideService.
 */
package programdetails;

import com.torlatra.app.api.v2.TvApiInterface;

import app.programs.ProgramRepository;

import app.startup.StartupCoordinator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata("com.torlatra.app.details.program.injection.ProgramDetailsScope")
@QualifierMetadata({"javax.inject.Named"})
@DaggerGenerated
public final class ProgramServiceFactory implements Factory<ProgramRepository> {
  private final DetailsProgramModule module;

  private final Provider<TvApiInterface> tvApiProvider;

  private final Provider<StartupCoordinator> dataSourceProvider;

  private final Provider<Retrofit> retrofitProvider;

  public ProgramServiceFactory(DetailsProgramModule module, Provider<TvApiInterface> tvApiProvider,
      Provider<StartupCoordinator> dataSourceProvider, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.tvApiProvider = tvApiProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProgramRepository get() {
    // Arguments resolve left to right; if any provider throws, provideDetailsInfoNetwork is never
    // called.
    return provideService(module, tvApiProvider.get(), dataSourceProvider.get(), retrofitProvider.get());
  }

  public static ProgramServiceFactory create(DetailsProgramModule module,
      Provider<TvApiInterface> tvApiProvider, Provider<StartupCoordinator> dataSourceProvider,
      Provider<Retrofit> retrofitProvider) {
    return new ProgramServiceFactory(module, tvApiProvider, dataSourceProvider, retrofitProvider);
  }

  public static ProgramRepository provideService(DetailsProgramModule module, TvApiInterface tvApi,
      StartupCoordinator dataSource, Retrofit retrofit) {
    // A null result from the module becomes a NullPointerException here instead of reaching
    // consumers such as the ProgramApi binding built from it.
    return Preconditions.checkNotNullFromProvides(module.provideDetailsInfoNetwork(tvApi, dataSource, retrofit));
  }
}
