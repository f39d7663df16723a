/*
 * Fills the broadcast details fragment's two injected fields from Dagger providers. injectMembers
 * reads one value from each provider and writes it through the static helpers, factory first and
 * navigator second. The helpers can also be called on their own with values already in hand.
 */
package app.content;

import androidx.lifecycle.ViewModelProvider;

import app.details.broadcast.BroadcastDetailsPresenter;

import com.torlatra.app.details.broadcast.integration.BroadcastDetailsFragment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BroadcastDetailsMembersInjector implements MembersInjector<BroadcastDetailsFragment> {
  /**
   * Each get() returns whatever the binding's scope dictates, either a shared instance or a new
   * one.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<BroadcastDetailsPresenter> navigatorProvider;

  public BroadcastDetailsMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BroadcastDetailsPresenter> navigatorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Calling this again reads both providers anew and overwrites both fields.
   */
  @Override
  public void injectMembers(BroadcastDetailsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * Sets the fragment's view model factory field directly. The field must be reachable from this
   * package.
   */
  @InjectedFieldSignature("com.torlatra.app.details.broadcast.integration.BroadcastDetailsFragment.viewModelFactory")
  public static void injectViewModelFactory(BroadcastDetailsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Assigns the given presenter to the fragment's navigator field without any check.
   */
  @InjectedFieldSignature("com.torlatra.app.details.broadcast.integration.BroadcastDetailsFragment.navigator")
  public static void injectNavigator(BroadcastDetailsFragment instance,
      BroadcastDetailsPresenter navigator) {
    instance.navigator = navigator;
  }
}
