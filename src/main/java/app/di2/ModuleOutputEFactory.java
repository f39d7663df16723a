/*
 * Creates a BroadcastFeed by handing the TV API interface and an r_2<Boolean> to
 * BroadcastModule.provideBroadcastFeed. Both inputs come from providers that are read on every
 * get, in a fixed order. The resulting feed type is the input that ModuleOutputBFactory expects.
 */
package app.di2;

import com.torlatra.app.api.v2.TvApiInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import feed.BroadcastFeed;

import io.reactivex.r_2;

import javax.inject.Provider;

@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class ModuleOutputEFactory implements Factory<BroadcastFeed> {
  private final BroadcastModule module;

  private final Provider<TvApiInterface> tvApiProvider;

  /**
   * Yields the r_2<Boolean> value, which is passed unchanged as the module's second argument.
   */
  private final Provider<r_2<Boolean>> eventProvider;

  public ModuleOutputEFactory(BroadcastModule module, Provider<TvApiInterface> tvApiProvider,
      Provider<r_2<Boolean>> eventProvider) {
    this.module = module;
    this.tvApiProvider = tvApiProvider;
    this.eventProvider = eventProvider;
  }

  @Override
  public BroadcastFeed get() {
    // Java evaluates arguments left to right, so the API provider is asked before the r_2
    // provider.
    return provide(module, tvApiProvider.get(), eventProvider.get());
  }

  public static ModuleOutputEFactory create(BroadcastModule module,
      Provider<TvApiInterface> tvApiProvider, Provider<r_2<Boolean>> eventProvider) {
    return new ModuleOutputEFactory(module, tvApiProvider, eventProvider);
  }

  public static BroadcastFeed provide(BroadcastModule instance, TvApiInterface tvApi,
      r_2<Boolean> event) {
    return Preconditions.checkNotNullFromProvides(instance.provideBroadcastFeed(tvApi, event));
  }
}
