/*
 * Fills the four dependency fields of a DebugFragment from providers given at construction:
 * injectMembers asks each provider for one value, in a fixed order, and assigns it through the
 * matching static setter.
 */
package debugging;

import androidx.lifecycle.ViewModelProvider;

import app.config.EndpointConfig;
import app.debug.DebugFragment;
import common.Analytics;
import common.Navigator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DebugFragment_MembersInjector implements MembersInjector<DebugFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<EndpointConfig> apiConfigurationProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<Navigator> navigatorProvider;

  // Providers are only stored here; no value is fetched until injectMembers runs, and each later
  // injection asks every provider again.
  public DebugFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EndpointConfig> apiConfigurationProvider,
      Provider<Analytics> analyticsProvider,
      Provider<Navigator> navigatorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.apiConfigurationProvider = apiConfigurationProvider;
    this.analyticsProvider = analyticsProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(DebugFragment instance) {
    // Order is view-model factory, endpoint configuration, analytics, navigator; each get() runs
    // once per injected fragment, and whether it returns a new or a shared object depends on the
    // provider.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectApiConfiguration(instance, apiConfigurationProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }


  // The static setters assign the fragment's fields directly, so those fields must stay accessible
  // from this class; they can also be called on their own to set a single field.
  @InjectedFieldSignature("com.torlatra.app.debug.integration.DebugFragment.viewModelFactory")
  public static void injectViewModelFactory(DebugFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.torlatra.app.debug.integration.DebugFragment.apiConfiguration")
  public static void injectApiConfiguration(DebugFragment instance, EndpointConfig apiConfiguration) {
    instance.apiConfiguration = apiConfiguration;
  }

  @InjectedFieldSignature("com.torlatra.app.debug.integration.DebugFragment.analytics")
  public static void injectAnalytics(DebugFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("com.torlatra.app.debug.integration.DebugFragment.navigator")
  public static void injectNavigator(DebugFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
