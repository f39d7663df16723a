package ixririx;

import androidx.fragment.app.FragmentManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The FragmentManager comes only from the module, via method g. There are no other dependencies.
 */
@ScopeMetadata("com.torlatra.app.details.broadcast.injection.IxriRixScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IxriRixModule_ProvideFragmentManagerFactory implements Factory<FragmentManager> {
  private final IxriRixModule module;

  public IxriRixModule_ProvideFragmentManagerFactory(IxriRixModule module) {
    this.module = module;
  }

  @Override
  public FragmentManager get() {
    return proxyProvideFragmentManager(module);
  }

  public static IxriRixModule_ProvideFragmentManagerFactory create(
      IxriRixModule module) {
    return new IxriRixModule_ProvideFragmentManagerFactory(module);
  }

  public static FragmentManager proxyProvideFragmentManager(IxriRixModule instance) {
    // A null from g throws, so the module must hold a FragmentManager by the time this is
    // requested.
    return Preconditions.checkNotNullFromProvides(instance.provideParentFragmentManager());
  }
}
