/*
 * Hands out the App object held by AppModule and takes no inputs of its own. Each get() asks the
 * module again and fails with a NullPointerException if it returns null.
 */
package app.di2;

import com.torlatra.app.App;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppFactory implements Factory<App> {
  private final AppModule component;

  public AppFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public App get() {
    return provideApp(component);
  }

  // Builds the same factory as the public constructor.
  public static AppFactory create(AppModule component) {
    return new AppFactory(component);
  }

  public static App provideApp(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideApp());
  }
}
