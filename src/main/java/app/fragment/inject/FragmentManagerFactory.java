/*
 * Supplies the FragmentManager that FragmentModule.provideFragmentManager returns, and throws an
 * exception instead of returning null. get() and the static provide method do the same work. The
 * result type matches the Provider<FragmentManager> that ProgramNavigatorFactory takes.
 */
package app.fragment.inject;

import androidx.fragment.app.FragmentManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.torlatra.app.play.filtered.injection.PlayStartFilteredScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentManagerFactory implements Factory<FragmentManager> {
  private final FragmentModule module;

  public FragmentManagerFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public FragmentManager get() {
    // Nothing is cached here: each call goes back to the module.
    return provideFragmentManager(module);
  }

  public static FragmentManagerFactory create(FragmentModule module) {
    return new FragmentManagerFactory(module);
  }

  public static FragmentManager provideFragmentManager(FragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFragmentManager());
  }
}
