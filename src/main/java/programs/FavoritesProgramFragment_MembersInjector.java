/*
 * Dagger MembersInjector that fills the four @Inject fields of FavoritesProgramFragment from their
 * providers. injectMembers resolves one value per provider in a fixed order and writes each
 * through a static inject method, which other code can also call directly. The constructor and
 * create take the providers in the same order: pulse, accountManager, presenter, analytics.
 */
package programs;

import app.analytics2.AnalyticsTracker;

import com.torlatra.app.account.AccountManager;

import dagger.MembersInjector;
import javax.inject.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import presenters.FavoritesProgramPresenter;

import tracking.Analytics;

@DaggerGenerated
@QualifierMetadata
public final class FavoritesProgramFragment_MembersInjector implements MembersInjector<FavoritesProgramFragment> {
  /**
   * Providers are resolved only inside injectMembers, once per injection, so each injection gets
   * whatever its provider returns at that moment.
   */
  private final Provider<AnalyticsTracker> pulseProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<FavoritesProgramPresenter> presenterProvider;

  private final Provider<Analytics> analyticsProvider;

  public FavoritesProgramFragment_MembersInjector(Provider<AnalyticsTracker> pulseProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<FavoritesProgramPresenter> presenterProvider,
      Provider<Analytics> analyticsProvider) {
    this.pulseProvider = pulseProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Same provider order as the constructor: pulse, accountManager, presenter, analytics.
   */
  public static MembersInjector<FavoritesProgramFragment> create(
      Provider<AnalyticsTracker> pulseProvider, Provider<AccountManager> accountManagerProvider,
      Provider<FavoritesProgramPresenter> presenterProvider,
      Provider<Analytics> analyticsProvider) {
    return new FavoritesProgramFragment_MembersInjector(pulseProvider, accountManagerProvider,
        presenterProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(FavoritesProgramFragment instance) {
    // Assignment runs in this order, so a provider that throws leaves the later fields unset.
    injectPulse(instance, pulseProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }
  /**
   * Writes the package-private field directly, which is why this class shares the fragment's
   * package.
   */
  @InjectedFieldSignature("com.torlatra.app.favorites.v2.programs.view.FavoritesProgramFragment.pulse")
  public static void injectPulse(FavoritesProgramFragment instance, AnalyticsTracker pulse) {
    instance.pulse = pulse;
  }

  @InjectedFieldSignature("com.torlatra.app.favorites.v2.programs.view.FavoritesProgramFragment.mAccountManager")
  public static void injectAccountManager(FavoritesProgramFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  /**
   * presenter must be set before the fragment's onCreate, because that method calls
   * presenter.restoreState.
   */
  @InjectedFieldSignature("com.torlatra.app.favorites.v2.programs.view.FavoritesProgramFragment.mPresenter")
  public static void injectPresenter(FavoritesProgramFragment instance, FavoritesProgramPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.torlatra.app.favorites.v2.programs.view.FavoritesProgramFragment.analytics")
  public static void injectAnalytics(FavoritesProgramFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
