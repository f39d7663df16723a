package daltelix.injection;

import app.details.ui.DetailsScreenEvents;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Supplies DetailsScreenEvents from the module's provideFragmentNavigator method, despite the
 * factory's name.
 */
@ScopeMetadata("com.torlatra.app.play.daltelix.injection.DalteLixScope")
@DaggerGenerated
@QualifierMetadata
public final class ProvideFragmentNavigatorFactory implements Factory<DetailsScreenEvents> {
  private final DalteLixModule module;

  public ProvideFragmentNavigatorFactory(DalteLixModule module) {
    this.module = module;
  }

  @Override
  public DetailsScreenEvents get() {
    return proxyProvideFragmentNavigator(module);
  }

  public static ProvideFragmentNavigatorFactory create(DalteLixModule module) {
    return new ProvideFragmentNavigatorFactory(module);
  }

  /**
   * A null result from the module is rejected here, so consumers can assume a non-null
   * DetailsScreenEvents.
   */
  public static DetailsScreenEvents proxyProvideFragmentNavigator(DalteLixModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFragmentNavigator());
  }
}
