package app.content;

import androidx.lifecycle.ViewModelProvider;

import app.details.broadcast.IxriRixPresenter;

import com.torlatra.app.details.broadcast.integration.IxriRixFragment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class IxriRixMembersInjector implements MembersInjector<IxriRixFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<IxriRixPresenter> navigatorProvider;

  public IxriRixMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<IxriRixPresenter> navigatorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(IxriRixFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * Sets the fragment's view model factory field directly. The field must be reachable from this
   * package.
   */
  @InjectedFieldSignature("com.torlatra.app.details.broadcast.integration.IxriRixFragment.viewModelFactory")
  public static void injectViewModelFactory(IxriRixFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Assigns the given presenter to the fragment's navigator field without any check.
   */
  @InjectedFieldSignature("com.torlatra.app.details.broadcast.integration.IxriRixFragment.navigator")
  public static void injectNavigator(IxriRixFragment instance,
      IxriRixPresenter navigator) {
    instance.navigator = navigator;
  }
}
