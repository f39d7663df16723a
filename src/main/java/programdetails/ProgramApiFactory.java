/*
 * Builds the ProgramRemoteSource for the program details scope from three dependencies: a
 * TvApiInterface, a StartupCoordinator and a Retrofit instance. get() pulls one value from each
 * provider and passes them through the static provideApi, which hands them to the module's
 * provideProgramDetailsNetwork. The factory holds no result, so every get() call asks the module
 * again.
 */
package programdetails;

import com.torlatra.app.api.v2.TvApiInterface;

import app.contracts.ProgramRemoteSource;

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
public final class ProgramApiFactory implements Factory<ProgramRemoteSource> {
  private final DetailsProgramModule module;

  private final Provider<TvApiInterface> tvApiProvider;

  private final Provider<StartupCoordinator> dataSourceProvider;

  private final Provider<Retrofit> retrofitProvider;

  public ProgramApiFactory(DetailsProgramModule module, Provider<TvApiInterface> tvApiProvider,
      Provider<StartupCoordinator> dataSourceProvider, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.tvApiProvider = tvApiProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProgramRemoteSource get() {
    // Arguments are evaluated left to right, so the providers are queried in this order; if one
    // throws, the later ones and the module are not reached.
    return provideApi(module, tvApiProvider.get(), dataSourceProvider.get(), retrofitProvider.get());
  }

  public static ProgramApiFactory create(DetailsProgramModule module,
      Provider<TvApiInterface> tvApiProvider, Provider<StartupCoordinator> dataSourceProvider,
      Provider<Retrofit> retrofitProvider) {
    return new ProgramApiFactory(module, tvApiProvider, dataSourceProvider, retrofitProvider);
  }

  public static ProgramRemoteSource provideApi(DetailsProgramModule module, TvApiInterface tvApi,
      StartupCoordinator dataSource, Retrofit retrofit) {
    // The three values are forwarded unchanged to provideProgramDetailsNetwork, and a null result
    // there is turned into a NullPointerException before any consumer sees it.
    return Preconditions.checkNotNullFromProvides(module.provideProgramDetailsNetwork(tvApi, dataSource, retrofit));
  }
}
