/*
 * Fills the two injectable fields of ProgramDetailsFragment, its view model factory and its
 * navigator, from a pair of providers. injectMembers takes one fresh value from each provider per
 * call and passes it to a static setter. The setters can also be called directly with ready
 * values, without going through the providers.
 */
package app.navigation;

import androidx.lifecycle.ViewModelProvider;

import app.contracts.ProgramNavigator;

import com.torlatra.app.details.program.integration.ProgramDetailsFragment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ProgramDetailsFragmentMembersInjector implements MembersInjector<ProgramDetailsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ProgramNavigator> navigatorProvider;

  public ProgramDetailsFragmentMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProgramNavigator> navigatorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(ProgramDetailsFragment instance) {
    // The factory is assigned before the navigator, and get() is called on every injection, so
    // whether fragments share an instance depends on the providers passed in, not on this class.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }
  @InjectedFieldSignature("com.torlatra.app.details.program.integration.ProgramDetailsFragment.viewModelFactory")
  public static void injectViewModelFactory(ProgramDetailsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Assigns the field directly; this compiles only because the field is public, since the
    // fragment lives in another package.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.torlatra.app.details.program.integration.ProgramDetailsFragment.navigator")
  public static void injectNavigator(ProgramDetailsFragment instance,
      ProgramNavigator navigator) {
    instance.navigator = navigator;
  }
}
