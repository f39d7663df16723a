/*
 * Produces the ProgramNavigator for program details by combining a FragmentManager, a
 * ShareIntentLauncher, a DetailAnalytics and a ResourcesRepository in the module's
 * provideShareNavigator. The first three are the types that FragmentManagerFactory,
 * ProgramNavigatorFactory and ProgramDependenciesFactory in this package produce, so this binding
 * sits at the end of that chain. get() resolves all four providers on each call and builds nothing
 * itself.
 */
package programdetails;

import androidx.fragment.app.FragmentManager;

import app.contracts.DetailAnalytics;

import app.contracts.ProgramNavigator;

import app.share.ShareIntentLauncher;

import resources.ResourcesRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlatra.app.details.program.injection.ProgramDetailsScope")
@QualifierMetadata
@DaggerGenerated
public final class ProgramCoordinatorFactory implements Factory<ProgramNavigator> {
  private final DetailsProgramModule module;

  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<ShareIntentLauncher> navigatorProvider;

  private final Provider<DetailAnalytics> dependenciesProvider;

  private final Provider<ResourcesRepository> repositoryProvider;

  public ProgramCoordinatorFactory(DetailsProgramModule module,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<ShareIntentLauncher> navigatorProvider,
      Provider<DetailAnalytics> dependenciesProvider,
      Provider<ResourcesRepository> repositoryProvider) {
    this.module = module;
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.dependenciesProvider = dependenciesProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ProgramNavigator get() {
    // Each get() draws fresh values from all four providers in argument order; whether those are
    // shared instances depends on how the providers were built, not on this class.
    return provideCoordinator(module, fragmentManagerProvider.get(), navigatorProvider.get(), dependenciesProvider.get(), repositoryProvider.get());
  }

  public static ProgramCoordinatorFactory create(DetailsProgramModule module,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<ShareIntentLauncher> navigatorProvider,
      Provider<DetailAnalytics> dependenciesProvider,
      Provider<ResourcesRepository> repositoryProvider) {
    return new ProgramCoordinatorFactory(module, fragmentManagerProvider, navigatorProvider, dependenciesProvider, repositoryProvider);
  }

  public static ProgramNavigator provideCoordinator(DetailsProgramModule module,
      FragmentManager fragmentManager, ShareIntentLauncher navigator,
      DetailAnalytics dependencies, ResourcesRepository repository) {
    // A null from provideShareNavigator is turned into a NullPointerException by
    // checkNotNullFromProvides before the navigator reaches any consumer.
    return Preconditions.checkNotNullFromProvides(module.provideShareNavigator(fragmentManager, navigator, dependencies, repository));
  }
}
