/*
 * Exposes the Context returned by ActivityModule.provideActivityContext as an injectable binding.
 * Its metadata records a Named qualifier and the activity scope.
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
@ScopeMetadata("com.torlatra.app.components.ActivityScope")
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ContextFactory implements Factory<Context> {
  // The only state, fixed at construction.
  private final ActivityModule component;

  public ContextFactory(ActivityModule component) {
    this.component = component;
  }

  @Override
  public Context get() {
    return provideContext(component);
  }

  public static ContextFactory create(ActivityModule component) {
    return new ContextFactory(component);
  }

  public static Context provideContext(ActivityModule instance) {
    // The module is asked afresh on each call, and a null Context becomes a NullPointerException
    // here.
    return Preconditions.checkNotNullFromProvides(instance.provideActivityContext());
  }
}
