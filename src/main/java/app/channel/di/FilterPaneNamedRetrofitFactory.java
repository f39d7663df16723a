/*
 * Dagger factory turning a Retrofit instance into a FilterSportsRepository through
 * FragmentModule.provideNetworkService. get() and the static provideNamedService share that single
 * path, and the repository type it yields is the input type that FilterPaneServiceFactory in the
 * same package takes.
 */
package app.channel.di;

import app.filter.FilterSportsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The Named qualifier means consumers must request this FilterSportsRepository by name; the
 * Retrofit provider is read on each get().
 */
@ScopeMetadata("com.torlatra.app.filtermanager.injection.FilterPaneScope")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class FilterPaneNamedRetrofitFactory implements Factory<FilterSportsRepository> {
  private final FragmentModule module;

  private final Provider<Retrofit> retrofitProvider;

  public FilterPaneNamedRetrofitFactory(FragmentModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FilterSportsRepository get() {
    return provideNamedService(module, retrofitProvider.get());
  }

  public static FilterPaneNamedRetrofitFactory create(FragmentModule module,
      Provider<Retrofit> retrofitProvider) {
    return new FilterPaneNamedRetrofitFactory(module, retrofitProvider);
  }

  public static FilterSportsRepository provideNamedService(FragmentModule instance,
      Retrofit retrofit) {
    // Rejects a null result from provideNetworkService with a NullPointerException, so callers of
    // provideNamedService always get a repository back.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkService(retrofit));
  }
}
