/*
 * Supplies the ProgramInfo that FragmentModule.provideArguments returns; it needs no input besides
 * the module, and get() passes the work to the static provide method.
 */
package app.fragment.inject;

import callbacks.ProgramInfo;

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
public final class ProgramInfoFactory implements Factory<ProgramInfo> {
  private final FragmentModule module;

  public ProgramInfoFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public ProgramInfo get() {
    return provideProgramInfo(module);
  }

  public static ProgramInfoFactory create(FragmentModule module) {
    return new ProgramInfoFactory(module);
  }

  public static ProgramInfo provideProgramInfo(FragmentModule instance) {
    // A null from provideArguments raises an exception here instead of reaching callers, and
    // nothing is cached between calls.
    return Preconditions.checkNotNullFromProvides(instance.provideArguments());
  }
}
