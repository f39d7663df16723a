/*
 * Turns a Retrofit instance into the tournament filter service. get() pulls Retrofit from its
 * provider and passes it to the static provideService, which asks the module to build the service
 * from it. Its output type is the one TournamentsFilterUseCaseFactory takes as its last input.
 */
package filtertournaments;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import tournamentfilters.TournamentsFilterService;

/**
 * Dagger factory that builds the filter service from a Retrofit instance; the Named qualifier
 * metadata shows a qualified binding is involved.
 */
@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("com.torlatra.app.filters.tournaments.injection.FilterTournamentsScope")
public final class TournamentsFilterServiceFactory implements Factory<TournamentsFilterService> {
  private final TournamentsFilterModule module;

  private final Provider<Retrofit> retrofitProvider;

  public TournamentsFilterServiceFactory(
      TournamentsFilterModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TournamentsFilterService get() {
    // Retrofit is requested from the provider on every get(), before the module runs; an exception
    // there means the module is never called.
    return provideService(module, retrofitProvider.get());
  }

  public static TournamentsFilterServiceFactory create(
      TournamentsFilterModule module,
      Provider<Retrofit> retrofitProvider) {
    return
        new TournamentsFilterServiceFactory(module, retrofitProvider);
  }

  /**
   * Rejects a null service returned by the module.
   */
  public static TournamentsFilterService provideService(
      TournamentsFilterModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideService(retrofit));
  }
}
