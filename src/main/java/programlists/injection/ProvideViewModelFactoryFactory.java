/*
 * Supplies the ViewModelProvider.Factory for this scope by calling the module's
 * provideViewModelFactory with a DetailsScreenState and a DetailsScreenNavigator. get() resolves
 * the state first, then the navigator, and hands both to the static proxy, which throws if the
 * module returns null. Both dependencies are fetched on every call, and no factory is kept, so
 * each get() builds one from what the providers yield at that moment.
 */
package programlists.injection;

import androidx.lifecycle.ViewModelProvider;

import app.details.ui.DetailsScreenNavigator;
import app.details.ui.DetailsScreenState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlatra.app.play.programlists.injection.ProgramListsScope")
@DaggerGenerated
@QualifierMetadata
public final class ProvideViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final ProgramListsModule module;

  private final Provider<DetailsScreenState> detailsScreenStateProvider;

  private final Provider<DetailsScreenNavigator> detailsScreenNavigatorProvider;

  public ProvideViewModelFactoryFactory(ProgramListsModule module,
      Provider<DetailsScreenState> detailsScreenStateProvider,
      Provider<DetailsScreenNavigator> detailsScreenNavigatorProvider) {
    this.module = module;
    this.detailsScreenStateProvider = detailsScreenStateProvider;
    this.detailsScreenNavigatorProvider = detailsScreenNavigatorProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The state provider is queried before the navigator provider, matching the module method's
    // parameter order.
    return proxyProvideViewModelFactory(module, detailsScreenStateProvider.get(), detailsScreenNavigatorProvider.get());
  }

  public static ProvideViewModelFactoryFactory create(ProgramListsModule module,
      Provider<DetailsScreenState> detailsScreenStateProvider,
      Provider<DetailsScreenNavigator> detailsScreenNavigatorProvider) {
    return new ProvideViewModelFactoryFactory(module, detailsScreenStateProvider, detailsScreenNavigatorProvider);
  }

  public static ViewModelProvider.Factory proxyProvideViewModelFactory(ProgramListsModule instance,
      DetailsScreenState detailsScreenState, DetailsScreenNavigator detailsScreenNavigator) {
    // A null factory from the module throws here instead of reaching the view model code.
    return Preconditions.checkNotNullFromProvides(instance.provideViewModelFactory(detailsScreenState, detailsScreenNavigator));
  }
}
