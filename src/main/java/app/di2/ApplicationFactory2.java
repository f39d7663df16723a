/*
 * Hands out the Application object that AppModule.provideApplication returns. It takes no other
 * dependency, so get simply calls the static provideApplication with the stored module.
 */
package app.di2;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
public final class ApplicationFactory2 implements Factory<Application> {
  /**
   * Named component, though it holds the AppModule instance that every get call asks again.
   */
  private final AppModule component;

  public ApplicationFactory2(AppModule component) {
    this.component = component;
  }

  public static ApplicationFactory2 create(AppModule component) {
    return new ApplicationFactory2(component);
  }

  public static Application provideApplication(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplication());
  }

  @Override
  public Application get() {
    return provideApplication(component);
  }
}
