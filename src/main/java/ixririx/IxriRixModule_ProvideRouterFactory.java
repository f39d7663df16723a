package ixririx;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.ui.contract.IxriRixRouter;

/**
 * Router binding with no dependencies besides the module itself.
 */
@ScopeMetadata("com.torlatra.app.details.broadcast.injection.IxriRixScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IxriRixModule_ProvideRouterFactory implements Factory<IxriRixRouter> {
  private final IxriRixModule module;

  public IxriRixModule_ProvideRouterFactory(IxriRixModule module) {
    this.module = module;
  }

  @Override
  public IxriRixRouter get() {
    return proxyProvideRouter(module);
  }

  public static IxriRixModule_ProvideRouterFactory create(IxriRixModule module) {
    return new IxriRixModule_ProvideRouterFactory(module);
  }

  public static IxriRixRouter proxyProvideRouter(IxriRixModule instance) {
    // A null from module method f throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideDetailsStore());
  }
}
