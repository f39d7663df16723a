/*
 * Supplies the WebViewProvider by calling AppModule.provideWebViewProvider. There are no injected
 * inputs, only the module instance, and the static provideEventTracker does the call and the null
 * check.
 */
package app.di2;

import app.webview.WebViewProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class EventTrackerFactory implements Factory<WebViewProvider> {
  private final AppModule module;

  public EventTrackerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public WebViewProvider get() {
    // No instance is kept, so each call goes back to the module.
    return provideEventTracker(module);
  }

  public static EventTrackerFactory create(AppModule module) {
    return new EventTrackerFactory(module);
  }

  public static WebViewProvider provideEventTracker(AppModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideWebViewProvider());
  }
}
