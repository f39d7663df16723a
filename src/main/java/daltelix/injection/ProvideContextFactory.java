package daltelix.injection;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Exposes the module's Context; there are no dependencies, so every get() defers straight to the
 * module.
 */
@ScopeMetadata("com.torlatra.app.play.daltelix.injection.DalteLixScope")
@DaggerGenerated
@QualifierMetadata
public final class ProvideContextFactory implements Factory<Context> {
  private final DalteLixModule module;

  public ProvideContextFactory(DalteLixModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return proxyProvideContext(module);
  }

  public static ProvideContextFactory create(DalteLixModule module) {
    return new ProvideContextFactory(module);
  }

  /**
   * Fails fast with an exception if provideContext returns null instead of injecting a null
   * Context.
   */
  public static Context proxyProvideContext(DalteLixModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getContext());
  }
}
