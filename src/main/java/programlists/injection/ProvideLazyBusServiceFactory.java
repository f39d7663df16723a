/*
 * Supplies the ProgramService bound under a javax.inject.Named qualifier. The service is built by
 * the module's provideLazyBusService from a Retrofit instance, a TvApiInterface and a
 * StartupCoordinator. get() resolves all three providers on each call before the module method
 * runs, and the static proxy rejects a null result. The qualifier's value is not held in this
 * class.
 */
package programlists.injection;

import com.torlatra.app.api.v2.TvApiInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.startup.StartupCoordinator;

import retrofit2.Retrofit;
import programs.ProgramService;

@ScopeMetadata("com.torlatra.app.play.programlists.injection.ProgramListsScope")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ProvideLazyBusServiceFactory implements Factory<ProgramService> {
  private final ProgramListsModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<TvApiInterface> tvApiInterfaceProvider;

  private final Provider<StartupCoordinator> startupCoordinatorProvider;

  public ProvideLazyBusServiceFactory(ProgramListsModule module,
      Provider<Retrofit> retrofitProvider, Provider<TvApiInterface> tvApiInterfaceProvider,
      Provider<StartupCoordinator> startupCoordinatorProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.tvApiInterfaceProvider = tvApiInterfaceProvider;
    this.startupCoordinatorProvider = startupCoordinatorProvider;
  }

  @Override
  public ProgramService get() {
    // All three dependencies are fetched before the module method is entered, so a failure in any
    // provider aborts the call before any service is built.
    return proxyProvideLazyBusService(module, retrofitProvider.get(), tvApiInterfaceProvider.get(), startupCoordinatorProvider.get());
  }

  public static ProvideLazyBusServiceFactory create(ProgramListsModule module,
      Provider<Retrofit> retrofitProvider, Provider<TvApiInterface> tvApiInterfaceProvider,
      Provider<StartupCoordinator> startupCoordinatorProvider) {
    return new ProvideLazyBusServiceFactory(module, retrofitProvider, tvApiInterfaceProvider, startupCoordinatorProvider);
  }

  public static ProgramService proxyProvideLazyBusService(ProgramListsModule instance,
      Retrofit retrofit, TvApiInterface tvApiInterface, StartupCoordinator startupCoordinator) {
    // Throws a NullPointerException if provideLazyBusService returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideLazyBusService(retrofit, tvApiInterface, startupCoordinator));
  }
}
