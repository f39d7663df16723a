/*
 * Supplies the StateHolder that FragmentModule.provideStore returns; get() passes the work to the
 * static provide method, which takes only the module.
 */
package app.fragment.inject;

import callbacks.StateHolder;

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
public final class StateHolderFactory implements Factory<StateHolder> {
  private final FragmentModule module;

  public StateHolderFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public StateHolder get() {
    return provideStateHolder(module);
  }

  public static StateHolderFactory create(FragmentModule module) {
    return new StateHolderFactory(module);
  }

  public static StateHolder provideStateHolder(FragmentModule instance) {
    // A null result is turned into an exception, and each call asks the module again because
    // nothing is kept here.
    return Preconditions.checkNotNullFromProvides(instance.provideStore());
  }
}
