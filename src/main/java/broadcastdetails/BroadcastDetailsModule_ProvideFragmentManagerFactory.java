/*
 * Forwards each request to the module's provideParentFragmentManager, which reads the
 * parentFragmentManager of the fragment the module holds.
 */
package broadcastdetails;

import androidx.fragment.app.FragmentManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The FragmentManager comes only from the module, via method g. There are no other dependencies.
 */
@ScopeMetadata("com.torlatra.app.details.broadcast.injection.BroadcastDetailsScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BroadcastDetailsModule_ProvideFragmentManagerFactory implements Factory<FragmentManager> {
  private final BroadcastDetailsModule module;

  public BroadcastDetailsModule_ProvideFragmentManagerFactory(BroadcastDetailsModule module) {
    this.module = module;
  }

  @Override
  public FragmentManager get() {
    // Not cached: every get reads the fragment's manager again, so the result follows whatever
    // manager the fragment has at that moment.
    return proxyProvideFragmentManager(module);
  }

  public static BroadcastDetailsModule_ProvideFragmentManagerFactory create(
      BroadcastDetailsModule module) {
    // The module is the only state, so create and the constructor are interchangeable.
    return new BroadcastDetailsModule_ProvideFragmentManagerFactory(module);
  }

  public static FragmentManager proxyProvideFragmentManager(BroadcastDetailsModule instance) {
    // A null from g throws, so the module must hold a FragmentManager by the time this is
    // requested.
    return Preconditions.checkNotNullFromProvides(instance.provideParentFragmentManager());
  }
}
