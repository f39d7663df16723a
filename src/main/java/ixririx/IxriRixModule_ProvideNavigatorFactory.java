package ixririx;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.share.ShareIntentLauncher;

/**
 * The ShareIntentLauncher comes only from the module, via method h.
 */
@ScopeMetadata("com.torlatra.app.details.broadcast.injection.IxriRixScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IxriRixModule_ProvideNavigatorFactory implements Factory<ShareIntentLauncher> {
  private final IxriRixModule module;

  public IxriRixModule_ProvideNavigatorFactory(IxriRixModule module) {
    this.module = module;
  }

  @Override
  public ShareIntentLauncher get() {
    return proxyProvideNavigator(module);
  }

  public static IxriRixModule_ProvideNavigatorFactory create(
      IxriRixModule module) {
    return new IxriRixModule_ProvideNavigatorFactory(module);
  }

  public static ShareIntentLauncher proxyProvideNavigator(IxriRixModule instance) {
    // A null from h throws.
    return Preconditions.checkNotNullFromProvides(instance.provideShareUtils());
  }
}
