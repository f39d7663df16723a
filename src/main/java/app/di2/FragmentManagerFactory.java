/*
 * Makes the FragmentManager from ActivityModule.provideFragmentManager injectable. It needs no
 * inputs besides the module, and its scope metadata names the activity scope.
 */
package app.di2;

import androidx.fragment.app.FragmentManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.components.ActivityScope")
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FragmentManagerFactory implements Factory<FragmentManager> {
  private final ActivityModule component;

  public FragmentManagerFactory(ActivityModule component) {
    this.component = component;
  }

  @Override
  public FragmentManager get() {
    // Delegates to the static method, so direct callers and injected callers share one path.
    return provideFragmentManager(component);
  }

  public static FragmentManagerFactory create(ActivityModule component) {
    return new FragmentManagerFactory(component);
  }

  public static FragmentManager provideFragmentManager(ActivityModule instance) {
    // Returns the module's FragmentManager unchanged unless it is null, in which case it throws.
    return Preconditions.checkNotNullFromProvides(instance.provideFragmentManager());
  }
}
