/*
 * Supplies a ProgressDrawable from MiscModule.provideProgressDrawable, with no other inputs. get()
 * delegates to the static provideProviderSource, which makes the call and rejects a null result.
 */
package app.di2;

import drawables.ProgressDrawable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class ProviderSourceFactory implements Factory<ProgressDrawable> {
  private final MiscModule module;

  public ProviderSourceFactory(MiscModule module) {
    this.module = module;
  }

  @Override
  public ProgressDrawable get() {
    // The module is asked on every call, so whether drawables are shared depends on the module
    // method.
    return provideProviderSource(module);
  }

  public static ProviderSourceFactory create(MiscModule module) {
    return new ProviderSourceFactory(module);
  }

  public static ProgressDrawable provideProviderSource(MiscModule instance) {
    // A null from the module makes checkNotNullFromProvides throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideProgressDrawable());
  }
}
