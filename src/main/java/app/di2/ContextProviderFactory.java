/*
 * Builds ContextStorage from an Android Context taken from a provider, through
 * CoreModule.provideContextStorage.
 */
package app.di2;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import settings.ContextStorage;

@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ContextProviderFactory implements Factory<ContextStorage> {
  private final CoreModule module;

  private final Provider<Context> contextProvider;

  public ContextProviderFactory(CoreModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContextStorage get() {
    // The Context is pulled from its provider on each call, not when the factory is constructed.
    return provide(module, contextProvider.get());
  }

  public static ContextProviderFactory create(CoreModule module,
      Provider<Context> contextProvider) {
    return new ContextProviderFactory(module, contextProvider);
  }

  public static ContextStorage provide(CoreModule instance, Context context) {
    // Throws a NullPointerException instead of passing on a null storage when the module returns
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideContextStorage(context));
  }
}
