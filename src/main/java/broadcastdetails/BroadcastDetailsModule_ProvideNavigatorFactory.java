/*
 * Returns the ShareIntentLauncher built by the module's provideShareUtils. The presenter factory
 * consumes it through its navigatorProvider field.
 */
package broadcastdetails;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.share.ShareIntentLauncher;

/**
 * The ShareIntentLauncher comes only from the module, via method h.
 */
@ScopeMetadata("com.torlatra.app.details.broadcast.injection.BroadcastDetailsScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BroadcastDetailsModule_ProvideNavigatorFactory implements Factory<ShareIntentLauncher> {
  private final BroadcastDetailsModule module;

  public BroadcastDetailsModule_ProvideNavigatorFactory(BroadcastDetailsModule module) {
    this.module = module;
  }

  @Override
  public ShareIntentLauncher get() {
    // Nothing is cached here and the module constructs a new launcher per call, so each get
    // returns a distinct instance.
    return proxyProvideNavigator(module);
  }

  public static BroadcastDetailsModule_ProvideNavigatorFactory create(
      BroadcastDetailsModule module) {
    // The module is the only dependency held.
    return new BroadcastDetailsModule_ProvideNavigatorFactory(module);
  }

  public static ShareIntentLauncher proxyProvideNavigator(BroadcastDetailsModule instance) {
    // A null from h throws.
    return Preconditions.checkNotNullFromProvides(instance.provideShareUtils());
  }
}
