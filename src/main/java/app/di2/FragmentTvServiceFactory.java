/*
 * Produces a FragmentTvService from a TvApiInterface and an r_2<Boolean>, each taken from its
 * provider and passed to FragmentModule.provideFragmentTvService. get() hands the values to the
 * static provideFragmentTvService, which performs the module call and the null check. No instance
 * is held, so each get() calls both providers and the module again.
 */
package app.di2;

import com.torlatra.app.api.v2.TvApiInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.r_2;

import javax.inject.Provider;

import service.FragmentTvService;

/**
 * Generated Dagger factory for {@link FragmentTvService}.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.components.FragmentScope")
public final class FragmentTvServiceFactory implements Factory<FragmentTvService> {
  private final FragmentModule module;

  private final Provider<TvApiInterface> apiProvider;

  private final Provider<r_2<Boolean>> connectivityProvider;

  /**
   * References are stored without null checks; a null provider fails only once get() runs.
   */
  public FragmentTvServiceFactory(FragmentModule module, Provider<TvApiInterface> apiProvider,
      Provider<r_2<Boolean>> connectivityProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.connectivityProvider = connectivityProvider;
  }

  @Override
  public FragmentTvService get() {
    return provideFragmentTvService(module, apiProvider.get(), connectivityProvider.get());
  }

  public static FragmentTvServiceFactory create(FragmentModule module,
      Provider<TvApiInterface> apiProvider,
      Provider<r_2<Boolean>> connectivityProvider) {
    return new FragmentTvServiceFactory(module, apiProvider, connectivityProvider);
  }

  public static FragmentTvService provideFragmentTvService(FragmentModule instance,
      TvApiInterface api, r_2<Boolean> connectivity) {
    // A null from provideFragmentTvService is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFragmentTvService(api, connectivity));
  }
}
