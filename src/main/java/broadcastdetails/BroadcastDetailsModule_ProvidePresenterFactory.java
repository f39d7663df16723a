/*
 * Builds the BroadcastDetailsPresenter for injection. get resolves a FragmentManager, a
 * ShareIntentLauncher, an interactor and a ResourcesRepository and passes them to the module's
 * provideDetailsNavigator. That method builds a ContentNavigatorImpl around the module's fragment
 * and its activity. The first three dependencies come from the fragment manager, share launcher
 * and interactor bindings of the same module.
 */
package broadcastdetails;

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
 * Supplies the presenter for BroadcastDetailsScope from four dependencies, each resolved fresh on
 * every get call.
 */
@ScopeMetadata("com.torlatra.app.details.broadcast.injection.BroadcastDetailsScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BroadcastDetailsModule_ProvidePresenterFactory implements Factory<BroadcastDetailsPresenter> {
  private final BroadcastDetailsModule module;

  // In this module the manager is the fragment's parentFragmentManager.
  private final Provider<FragmentManager> fragmentManagerProvider;

  // navigatorProvider actually yields a ShareIntentLauncher.
  private final Provider<ShareIntentLauncher> navigatorProvider;

  // Becomes the navigator's analytics argument.
  private final Provider<BroadcastDetailsInteractor> interactorProvider;

  // The same ResourcesRepository type the interactor is built from; here it becomes the
  // navigator's strings argument.
  private final Provider<ResourcesRepository> repositoryProvider;

  public BroadcastDetailsModule_ProvidePresenterFactory(BroadcastDetailsModule module,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<ShareIntentLauncher> navigatorProvider,
      Provider<BroadcastDetailsInteractor> interactorProvider,
      Provider<ResourcesRepository> repositoryProvider) {
    this.module = module;
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.interactorProvider = interactorProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BroadcastDetailsPresenter get() {
    // The fragment manager is resolved first, so a fragment without a manager throws before the
    // navigator is built.
    return proxyProvidePresenter(module, fragmentManagerProvider.get(), navigatorProvider.get(), interactorProvider.get(), repositoryProvider.get());
  }

  public static BroadcastDetailsModule_ProvidePresenterFactory create(
      BroadcastDetailsModule module, Provider<FragmentManager> fragmentManagerProvider,
      Provider<ShareIntentLauncher> navigatorProvider,
      Provider<BroadcastDetailsInteractor> interactorProvider,
      Provider<ResourcesRepository> repositoryProvider) {
    return new BroadcastDetailsModule_ProvidePresenterFactory(module, fragmentManagerProvider, navigatorProvider, interactorProvider, repositoryProvider);
  }

  // navigator maps to the module's shareUtils and repository to strings; the other two keep their
  // roles.
  public static BroadcastDetailsPresenter proxyProvidePresenter(BroadcastDetailsModule instance,
      FragmentManager fragmentManager, ShareIntentLauncher navigator,
      BroadcastDetailsInteractor interactor, ResourcesRepository repository) {
    // Arguments go to module method e in this exact order. A null result throws instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideDetailsNavigator(fragmentManager, navigator, interactor, repository));
  }
}
