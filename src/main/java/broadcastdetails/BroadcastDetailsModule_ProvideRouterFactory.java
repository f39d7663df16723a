/*
 * Returns the result of the module's provideDetailsStore, a new BroadcastDetailsStore typed as
 * BroadcastDetailsRouter. The view model factory takes it through its routerProvider.
 */
package broadcastdetails;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.ui.contract.BroadcastDetailsRouter;

/**
 * Router binding with no dependencies besides the module itself.
 */
@ScopeMetadata("com.torlatra.app.details.broadcast.injection.BroadcastDetailsScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BroadcastDetailsModule_ProvideRouterFactory implements Factory<BroadcastDetailsRouter> {
  private final BroadcastDetailsModule module;

  public BroadcastDetailsModule_ProvideRouterFactory(BroadcastDetailsModule module) {
    this.module = module;
  }

  @Override
  public BroadcastDetailsRouter get() {
    // Nothing is cached, so two gets give two stores. A caller that needs one shared store has to
    // keep the first.
    return proxyProvideRouter(module);
  }

  public static BroadcastDetailsModule_ProvideRouterFactory create(BroadcastDetailsModule module) {
    return new BroadcastDetailsModule_ProvideRouterFactory(module);
  }

  public static BroadcastDetailsRouter proxyProvideRouter(BroadcastDetailsModule instance) {
    // A null from module method f throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideDetailsStore());
  }
}
