/*
 * Supplies ExternalConfigService by handing a TvApiInterface and an Observable<Boolean> to the
 * module's provideStartupController. get resolves the API provider first and then the flag
 * provider, and passes both to the static provideTvClient. That method rejects a null result and
 * can be called directly with ready-made arguments.
 */
package app.externalconfig;

import app.startup.ExternalConfigService;

import com.torlatra.app.api.v2.TvApiInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Observable;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
public final class ProvideTvClientFactory implements Factory<ExternalConfigService> {
  private final ExternalConfigModule module;
  private final Provider<TvApiInterface> tvApiProvider;
  /**
   * The Observable<Boolean> is passed to the module as the stream itself; this factory never
   * subscribes to it or reads any value from it.
   */
  private final Provider<Observable<Boolean>> enabledProvider;

  public ProvideTvClientFactory(ExternalConfigModule module, Provider<TvApiInterface> tvApiProvider, Provider<Observable<Boolean>> enabledProvider) {
    this.module = module;
    this.tvApiProvider = tvApiProvider;
    this.enabledProvider = enabledProvider;
  }

  @Override
  public ExternalConfigService get() {
    // Each call to get resolves both providers again and asks the module for a new service,
    // because this class holds no instance.
    return provideTvClient(module, tvApiProvider.get(), enabledProvider.get());
  }

  public static ProvideTvClientFactory create(ExternalConfigModule module, Provider<TvApiInterface> tvApiProvider, Provider<Observable<Boolean>> enabledProvider) {
    return new ProvideTvClientFactory(module, tvApiProvider, enabledProvider);
  }

  /**
   * Proxies {@link ExternalConfigModule#provideStartupController(TvApiInterface, Observable)}.
   */
  public static ExternalConfigService provideTvClient(ExternalConfigModule instance, TvApiInterface tvApi, Observable<Boolean> enabled) {
    // A null return from provideStartupController becomes a NullPointerException rather than an
    // injected null.
    return Preconditions.checkNotNullFromProvides(instance.provideStartupController(tvApi, enabled));
  }
}
