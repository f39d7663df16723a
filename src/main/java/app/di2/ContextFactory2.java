/*
 * Returns the application Context that AppModule.provideApplicationContext gives, with no other
 * dependencies. get forwards the stored module to the static provideContext.
 */
package app.di2;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
public final class ContextFactory2 implements Factory<Context> {
  private final AppModule module;

  public ContextFactory2(AppModule module) {
    this.module = module;
  }

  public static ContextFactory2 create(AppModule module) {
    return new ContextFactory2(module);
  }

  public static Context provideContext(AppModule instance) {
    // A null context from the module fails here with a NullPointerException rather than later at
    // the point of use.
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationContext());
  }

  @Override
  public Context get() {
    return provideContext(module);
  }
}
