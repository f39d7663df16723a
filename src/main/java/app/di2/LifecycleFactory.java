/*
 * Makes ActivityModule's Lifecycle injectable. TvAdManagerFactory takes a Provider<Lifecycle>, the
 * type returned here.
 */
package app.di2;

import androidx.lifecycle.Lifecycle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for the activity's Lifecycle instance in activity scope.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.components.ActivityScope")
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LifecycleFactory implements Factory<Lifecycle> {
  private final ActivityModule component;

  public LifecycleFactory(ActivityModule component) {
    this.component = component;
  }

  @Override
  public Lifecycle get() {
    // No arguments are resolved; the module alone supplies the object on each call.
    return provideLifecycle(component);
  }

  public static LifecycleFactory create(ActivityModule component) {
    return new LifecycleFactory(component);
  }

  public static Lifecycle provideLifecycle(ActivityModule instance) {
    // checkNotNullFromProvides turns a null Lifecycle into a NullPointerException so that it is
    // never injected.
    return Preconditions.checkNotNullFromProvides(instance.provideLifecycle());
  }
}
