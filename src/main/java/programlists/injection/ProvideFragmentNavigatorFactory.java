/*
 * Supplies a DetailsScreenEvents value by calling the module's provideFragmentNavigator, which
 * takes no arguments, on every get() call. No instance is kept here, so each call returns whatever
 * the module returns at that moment.
 */
package programlists.injection;

import app.details.ui.DetailsScreenEvents;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.torlatra.app.play.programlists.injection.ProgramListsScope")
@DaggerGenerated
@QualifierMetadata
public final class ProvideFragmentNavigatorFactory implements Factory<DetailsScreenEvents> {
  private final ProgramListsModule module;

  public ProvideFragmentNavigatorFactory(ProgramListsModule module) {
    this.module = module;
  }

  @Override
  public DetailsScreenEvents get() {
    return proxyProvideFragmentNavigator(module);
  }

  public static ProvideFragmentNavigatorFactory create(ProgramListsModule module) {
    return new ProvideFragmentNavigatorFactory(module);
  }

  public static DetailsScreenEvents proxyProvideFragmentNavigator(ProgramListsModule instance) {
    // A null result from the module method throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideFragmentNavigator());
  }
}
