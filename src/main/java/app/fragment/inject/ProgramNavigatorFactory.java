/*
 * Supplies a ProgramNavigator that FragmentModule.provideNavigator builds from a FragmentManager.
 * The FragmentManager is read from the stored provider when get() runs, not when this factory is
 * built. The static provide method throws instead of returning a null navigator.
 */
package app.fragment.inject;

import androidx.fragment.app.FragmentManager;

import callbacks.ProgramNavigator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlatra.app.play.filtered.injection.PlayStartFilteredScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProgramNavigatorFactory implements Factory<ProgramNavigator> {
  private final FragmentModule module;

  private final Provider<FragmentManager> fragmentManagerProvider;

  public ProgramNavigatorFactory(FragmentModule module,
      Provider<FragmentManager> fragmentManagerProvider) {
    this.module = module;
    this.fragmentManagerProvider = fragmentManagerProvider;
  }

  @Override
  public ProgramNavigator get() {
    // The provider is read on each call, so every navigator gets whatever FragmentManager the
    // provider hands out at that moment.
    return provideProgramNavigator(module, fragmentManagerProvider.get());
  }

  public static ProgramNavigatorFactory create(FragmentModule module,
      Provider<FragmentManager> fragmentManagerProvider) {
    return new ProgramNavigatorFactory(module, fragmentManagerProvider);
  }

  public static ProgramNavigator provideProgramNavigator(FragmentModule instance,
      FragmentManager fragmentManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideNavigator(fragmentManager));
  }
}
