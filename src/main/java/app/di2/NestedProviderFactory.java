/*
 * Supplies PopupBuilder.PopupDialogFragment from MiscModule.providePopupDialogFragment, with no
 * inputs besides the module. get() delegates to the static provideNestedProvider, which makes the
 * call and rejects null.
 */
package app.di2;

import app.popup.PopupBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class NestedProviderFactory implements Factory<PopupBuilder.PopupDialogFragment> {
  private final MiscModule module;

  public NestedProviderFactory(MiscModule module) {
    this.module = module;
  }

  @Override
  public PopupBuilder.PopupDialogFragment get() {
    // Each get() calls the module again, so whether fragments are shared is decided by the module
    // method alone.
    return provideNestedProvider(module);
  }

  public static NestedProviderFactory create(MiscModule module) {
    return new NestedProviderFactory(module);
  }

  public static PopupBuilder.PopupDialogFragment provideNestedProvider(MiscModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePopupDialogFragment());
  }
}
