/*
 * Supplies the ImageLoader by passing a Context from its provider to AppModule.provideImageLoader.
 * get() resolves the Context on each call and delegates to the static provideImageLoader, which
 * makes the module call and rejects null.
 */
package app.di2;

import android.content.Context;

import com.torlatra.app.images.ImageLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ImageLoaderFactory implements Factory<ImageLoader> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ImageLoaderFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageLoader get() {
    // The Context provider is asked again on every get(), and the module builds or returns a
    // loader each time.
    return provideImageLoader(module, contextProvider.get());
  }

  public static ImageLoaderFactory create(AppModule module, Provider<Context> contextProvider) {
    return new ImageLoaderFactory(module, contextProvider);
  }

  public static ImageLoader provideImageLoader(AppModule instance, Context context) {
    // A null from the module makes checkNotNullFromProvides throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideImageLoader(context));
  }
}
