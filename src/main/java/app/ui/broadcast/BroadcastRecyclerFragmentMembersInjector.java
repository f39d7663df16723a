package app.ui.broadcast;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import repository.BroadcastRepositories;

/**
 * Injects BroadcastRepositories straight into the fragment's package-visible field. The fragment
 * calls its component in injectDependencies, and onCreate needs the field set before it reads it.
 */
@DaggerGenerated
@QualifierMetadata
public final class BroadcastRecyclerFragmentMembersInjector implements MembersInjector<BroadcastRecyclerFragment> {
  public BroadcastRecyclerFragmentMembersInjector() {
  }

  @InjectedFieldSignature("com.torlatra.app.ui.fragments.broadcast.view.BroadcastRecyclerFragment.mRepositories")
  public static void injectRepositories(BroadcastRecyclerFragment instance,
      BroadcastRepositories repositories) {
    instance.repositories = repositories;
  }
}
