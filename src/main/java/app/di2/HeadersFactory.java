/*
 * Produces a String-to-String map by calling AdModule.provideUserTraits with a Context. get()
 * resolves the Context first, so whatever that provider builds exists before the module is
 * invoked.
 */
package app.di2;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("com.torlatra.app.components.ActivityScope")
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HeadersFactory implements Factory<Map<String, String>> {
  private final AdModule module;

  private final Provider<Context> contextProvider;

  // Stores the Context provider without calling it.
  public HeadersFactory(AdModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Map<String, String> get() {
    return provideHeaders(module, contextProvider.get());
  }

  public static HeadersFactory create(AdModule module, Provider<Context> contextProvider) {
    return new HeadersFactory(module, contextProvider);
  }

  public static Map<String, String> provideHeaders(AdModule instance, Context context) {
    // The map comes back as the module returns it, except that null throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUserTraits(context));
  }
}
