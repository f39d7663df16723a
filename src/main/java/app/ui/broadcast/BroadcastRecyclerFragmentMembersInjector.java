/*
 * Dagger members injector that sets the fragment's repositories field from a Provider, either for
 * one instance through injectMembers or directly through the static injectRepositories.
 */
package app.ui.broadcast;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

import repository.BroadcastRepositories;

@DaggerGenerated
@QualifierMetadata
public final class BroadcastRecyclerFragmentMembersInjector implements MembersInjector<BroadcastRecyclerFragment> {
  private final Provider<BroadcastRepositories> repositoriesProvider;

  public BroadcastRecyclerFragmentMembersInjector() {
    this.repositoriesProvider = null;
  }

  public BroadcastRecyclerFragmentMembersInjector(
      Provider<BroadcastRepositories> repositoriesProvider) {
    this.repositoriesProvider = repositoriesProvider;
  }

  @Override
  public void injectMembers(BroadcastRecyclerFragment instance) {
    // Asks the provider for a value on each injection.
    injectRepositories(instance, repositoriesProvider.get());
  }

  @InjectedFieldSignature("com.torlatra.app.ui.fragments.broadcast.view.BroadcastRecyclerFragment.mRepositories")
  public static void injectRepositories(BroadcastRecyclerFragment instance,
      BroadcastRepositories repositories) {
    // Writes the package-private field directly, which only works because this class is in the
    // fragment's package.
    instance.repositories = repositories;
  }
}
