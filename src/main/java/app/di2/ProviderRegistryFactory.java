/*
 * Supplies the ActionMenu from MiscModule.provideActionMenu, needing only the module instance.
 * get() delegates to the static provideProviderRegistry, which makes that call and rejects null.
 */
package app.di2;

import app.menu.ActionMenu;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class ProviderRegistryFactory implements Factory<ActionMenu> {
  private final MiscModule module;

  public ProviderRegistryFactory(MiscModule module) {
    this.module = module;
  }

  @Override
  public ActionMenu get() {
    // Every call goes back to the module; no ActionMenu is kept here.
    return provideProviderRegistry(module);
  }

  public static ProviderRegistryFactory create(MiscModule module) {
    return new ProviderRegistryFactory(module);
  }

  public static ActionMenu provideProviderRegistry(MiscModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if provideActionMenu returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideActionMenu());
  }
}
