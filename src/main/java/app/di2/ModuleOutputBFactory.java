/*
 * Turns a BroadcastFeed into a BroadcastDataSource through
 * BroadcastModule.provideBroadcastDataSource. BroadcastFeed is the type ModuleOutputEFactory
 * produces, and BroadcastDataSource is the input ModuleOutputCFactory takes, so this factory sits
 * in the middle of that chain of types.
 */
package app.di2;

import app.broadcasts.BroadcastDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import feed.BroadcastFeed;

import javax.inject.Provider;

@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class ModuleOutputBFactory implements Factory<BroadcastDataSource> {
  private final BroadcastModule module;

  /**
   * Source of the feed passed to the module. It is queried on each get, never at construction.
   */
  private final Provider<BroadcastFeed> providerField;

  public ModuleOutputBFactory(BroadcastModule module, Provider<BroadcastFeed> providerField) {
    this.module = module;
    this.providerField = providerField;
  }

  @Override
  public BroadcastDataSource get() {
    return provide(module, providerField.get());
  }

  public static BroadcastDataSource provide(BroadcastModule instance,
      BroadcastFeed broadcastFeed) {
    // A null data source from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideBroadcastDataSource(broadcastFeed));
  }

  public static ModuleOutputBFactory create(BroadcastModule module,
      Provider<BroadcastFeed> providerField) {
    return new ModuleOutputBFactory(module, providerField);
  }
}
