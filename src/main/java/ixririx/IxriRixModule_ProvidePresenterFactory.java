package ixririx;

import androidx.fragment.app.FragmentManager;

import app.share.ShareIntentLauncher;
import resources.ResourcesRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Supplies the presenter for IxriRixScope from four dependencies, each resolved fresh on
 * every get call.
 */
@ScopeMetadata("com.torlatra.app.details.broadcast.injection.IxriRixScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IxriRixModule_ProvidePresenterFactory implements Factory<IxriRixPresenter> {
  private final IxriRixModule module;

  private final Provider<FragmentManager> fragmentManagerProvider;

  // navigatorProvider actually yields a ShareIntentLauncher.
  private final Provider<ShareIntentLauncher> navigatorProvider;

  private final Provider<IxriRixInteractor> interactorProvider;

  private final Provider<ResourcesRepository> repositoryProvider;

  public IxriRixModule_ProvidePresenterFactory(IxriRixModule module,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<ShareIntentLauncher> navigatorProvider,
      Provider<IxriRixInteractor> interactorProvider,
      Provider<ResourcesRepository> repositoryProvider) {
    this.module = module;
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.interactorProvider = interactorProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IxriRixPresenter get() {
    return proxyProvidePresenter(module, fragmentManagerProvider.get(), navigatorProvider.get(), interactorProvider.get(), repositoryProvider.get());
  }

  public static IxriRixModule_ProvidePresenterFactory create(
      IxriRixModule module, Provider<FragmentManager> fragmentManagerProvider,
      Provider<ShareIntentLauncher> navigatorProvider,
      Provider<IxriRixInteractor> interactorProvider,
      Provider<ResourcesRepository> repositoryProvider) {
    return new IxriRixModule_ProvidePresenterFactory(module, fragmentManagerProvider, navigatorProvider, interactorProvider, repositoryProvider);
  }

  public static IxriRixPresenter proxyProvidePresenter(IxriRixModule instance,
      FragmentManager fragmentManager, ShareIntentLauncher navigator,
      IxriRixInteractor interactor, ResourcesRepository repository) {
    // Arguments go to module method e in this exact order. A null result throws instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideDetailsNavigator(fragmentManager, navigator, interactor, repository));
  }
}
