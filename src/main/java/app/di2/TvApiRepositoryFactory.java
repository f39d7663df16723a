/*
 * Builds a DeviceRegistrar from the TV API interface through AccountModule.provideApiRepository
 * and rejects a null result.
 */
package app.di2;

import com.torlatra.app.api.v2.TvApiInterface;

import app.push2.DeviceRegistrar;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class TvApiRepositoryFactory implements Factory<DeviceRegistrar> {
  private final AccountModule module;

  /**
   * Supplies the TV API interface, the same dependency type that the feed, content settings and
   * tag sync factories take.
   */
  private final Provider<TvApiInterface> tvApiProvider;

  public TvApiRepositoryFactory(AccountModule module, Provider<TvApiInterface> tvApiProvider) {
    this.module = module;
    this.tvApiProvider = tvApiProvider;
  }

  @Override
  public DeviceRegistrar get() {
    // Looks up the API on each call and delegates to the static provide.
    return provide(module, tvApiProvider.get());
  }

  public static TvApiRepositoryFactory create(AccountModule module,
      Provider<TvApiInterface> tvApiProvider) {
    return new TvApiRepositoryFactory(module, tvApiProvider);
  }

  public static DeviceRegistrar provide(AccountModule instance, TvApiInterface tvApi) {
    // A null registrar from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideApiRepository(tvApi));
  }
}
