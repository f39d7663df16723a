/*
 * Supplies a FragmentManager to Dagger by asking DetailsProgramModule for its parent fragment
 * manager; get() and the static provideFragmentManager share one path, so both enforce the same
 * non-null rule.
 */
package programdetails;

import androidx.fragment.app.FragmentManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.torlatra.app.details.program.injection.ProgramDetailsScope")
@QualifierMetadata
@DaggerGenerated
public final class FragmentManagerFactory implements Factory<FragmentManager> {
  private final DetailsProgramModule module;

  public FragmentManagerFactory(DetailsProgramModule module) {
    this.module = module;
  }

  @Override
  public FragmentManager get() {
    return provideFragmentManager(module);
  }

  public static FragmentManagerFactory create(DetailsProgramModule module) {
    return new FragmentManagerFactory(module);
  }

  public static FragmentManager provideFragmentManager(DetailsProgramModule module) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
    // missing fragment manager fails here rather than at a later use.
    return Preconditions.checkNotNullFromProvides(module.provideParentFragmentManager());
  }
}
