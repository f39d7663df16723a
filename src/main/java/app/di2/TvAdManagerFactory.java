/*
 * Resolves a Context, a Lifecycle and a KeywordsRepository from their providers on each get(). It
 * passes them, in that order, to ActivityModule.provideTvAdManager. The first two input types
 * match what ContextFactory and LifecycleFactory produce from an ActivityModule. A null
 * TvAdManager is rejected.
 */
package app.di2;

import app.injection.prefs.KeywordsRepository;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.torlatra.tvadtechimpl.TvAdManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Factory for TvAdManager in activity scope, built from the context, the Lifecycle instance and
 * KeywordsRepository.
 */
@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("com.torlatra.app.components.ActivityScope")
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TvAdManagerFactory implements Factory<TvAdManager> {
  private final ActivityModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  // Supplies the KeywordsRepository, which is passed as the module's third argument.
  private final Provider<KeywordsRepository> configProvider;

  public TvAdManagerFactory(ActivityModule module, Provider<Context> contextProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<KeywordsRepository> configProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.configProvider = configProvider;
  }

  @Override
  public TvAdManager get() {
    // All three providers are read before the module runs, so their construction finishes first.
    return provideTvAdManager(module, contextProvider.get(), lifecycleProvider.get(), configProvider.get());
  }

  public static TvAdManagerFactory create(ActivityModule module, Provider<Context> contextProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<KeywordsRepository> configProvider) {
    return new TvAdManagerFactory(module, contextProvider, lifecycleProvider, configProvider);
  }

  public static TvAdManager provideTvAdManager(ActivityModule instance, Context context,
      Lifecycle lifecycle, KeywordsRepository config) {
    // The module's TvAdManager is returned unchanged; a null makes checkNotNullFromProvides throw.
    return Preconditions.checkNotNullFromProvides(instance.provideTvAdManager(context, lifecycle, config));
  }
}
