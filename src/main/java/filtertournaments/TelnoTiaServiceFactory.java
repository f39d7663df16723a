package filtertournaments;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import tournamentfilters.TelnoTiaService;

/**
 * Dagger factory that builds the filter service from a Retrofit instance; the Named qualifier
 * metadata shows a qualified binding is involved.
 */
@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("com.torlatra.app.filters.tournaments.injection.FilterTournamentsScope")
public final class TelnoTiaServiceFactory implements Factory<TelnoTiaService> {
  private final TelnoTiaModule module;

  private final Provider<Retrofit> retrofitProvider;

  public TelnoTiaServiceFactory(
      TelnoTiaModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TelnoTiaService get() {
    return provideService(module, retrofitProvider.get());
  }

  public static TelnoTiaServiceFactory create(
      TelnoTiaModule module,
      Provider<Retrofit> retrofitProvider) {
    return
        new TelnoTiaServiceFactory(module, retrofitProvider);
  }

  /**
   * Rejects a null service returned by the module.
   */
  public static TelnoTiaService provideService(
      TelnoTiaModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideService(retrofit));
  }
}
