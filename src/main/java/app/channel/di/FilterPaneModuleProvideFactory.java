/*
 * Dagger factory with no dependencies of its own: each get() asks FragmentModule.provideArguments
 * for a FilterSelection through the static provideFilterPane.
 */
package app.channel.di;

import app.filter.FilterSelection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.torlatra.app.filtermanager.injection.FilterPaneScope")
@QualifierMetadata
@DaggerGenerated
public final class FilterPaneModuleProvideFactory implements Factory<FilterSelection> {
  private final FragmentModule module;

  public FilterPaneModuleProvideFactory(FragmentModule module) {

    this.module = module;
  }

  @Override
  public FilterSelection get() {
    return provideFilterPane(module);
  }

  public static FilterPaneModuleProvideFactory create(FragmentModule module) {
    return new FilterPaneModuleProvideFactory(module);
  }

  public static FilterSelection provideFilterPane(FragmentModule instance) {
    // A null from provideArguments becomes a NullPointerException here, so consumers of
    // FilterSelection never receive null from this factory.
    return Preconditions.checkNotNullFromProvides(instance.provideArguments());
  }
}
