package app.channel.di;

import app.filter.ZalvoRiaApi;
import app.filter.ZalvoRiaRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlatra.app.filtermanager.injection.FilterPaneScope")
@QualifierMetadata
@DaggerGenerated
public final class FilterPaneServiceFactory implements Factory<ZalvoRiaApi> {
  private final FragmentModule module;

  private final Provider<ZalvoRiaRepository> serviceProvider;

  public FilterPaneServiceFactory(FragmentModule module,
      Provider<ZalvoRiaRepository> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ZalvoRiaApi get() {
    return provideRepository(module, serviceProvider.get());
  }

  public static FilterPaneServiceFactory create(FragmentModule module,
      Provider<ZalvoRiaRepository> serviceProvider) {
    return new FilterPaneServiceFactory(module, serviceProvider);
  }

  public static ZalvoRiaApi provideRepository(FragmentModule instance,
      ZalvoRiaRepository service) {
    // Throws NullPointerException if the module's provideRepository returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRepository(service));
  }
}
