/*
 * Supplies the ExternalConfigCache binding by forwarding to the module's
 * provideExternalConfigCache method. The component obtains the factory through create and calls
 * get, which goes through the static provideHost; that static method can also be called directly
 * with a module instance.
 */
package app.externalconfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
public final class ProvideHostFactory implements Factory<ExternalConfigCache> {
  private final ExternalConfigModule module;

  public ProvideHostFactory(ExternalConfigModule module) {
    this.module = module;
  }

  @Override
  public ExternalConfigCache get() {
    return provideHost(module);
  }

  public static ProvideHostFactory create(ExternalConfigModule module) {
    return new ProvideHostFactory(module);
  }

  /** Proxies {@link ExternalConfigModule#provideExternalConfigCache()}. */
  public static ExternalConfigCache provideHost(ExternalConfigModule instance) {
    // Throws NullPointerException if the module returns null, so get never yields a null cache.
    return Preconditions.checkNotNullFromProvides(instance.provideExternalConfigCache());
  }
}
