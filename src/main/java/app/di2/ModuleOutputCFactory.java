/*
 * Wraps a BroadcastDataSource into a BroadcastRepository via
 * BroadcastModule.provideBroadcastRepository. It is the last of three BroadcastModule factories in
 * this package. E yields a BroadcastFeed, B turns a feed into a data source, and this one turns a
 * data source into a repository.
 */
package app.di2;

import app.broadcasts.BroadcastDataSource;
import broadcasts.BroadcastRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class ModuleOutputCFactory implements Factory<BroadcastRepository> {
  private final BroadcastModule module;

  private final Provider<BroadcastDataSource> providerField;

  public ModuleOutputCFactory(BroadcastModule module,
      Provider<BroadcastDataSource> providerField) {
    this.module = module;
    this.providerField = providerField;
  }

  @Override
  public BroadcastRepository get() {
    // The data source provider runs first, so a failure while building the data source surfaces
    // before the module is called.
    return provide(module, providerField.get());
  }

  public static ModuleOutputCFactory create(BroadcastModule module,
      Provider<BroadcastDataSource> providerField) {
    return new ModuleOutputCFactory(module, providerField);
  }

  public static BroadcastRepository provide(BroadcastModule instance,
      BroadcastDataSource broadcastDataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideBroadcastRepository(broadcastDataSource));
  }
}
