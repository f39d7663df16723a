/*
 * Fills the four injected fields of a FavoritesCalendarFragment from providers. injectMembers asks
 * each provider for one value and assigns it through a static helper, in the order pulse,
 * presenter, account manager, analytics. The helpers are public and static, so one field can be
 * set without an injector instance.
 */
package favorites.calendar;

import app.analytics2.AnalyticsTracker;

import app.favorites.FavoritesCalendarPresenter;

import com.torlatra.app.account.AccountManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import tracking.Analytics;

/**
 * Assigns the injected fields of FavoritesCalendarFragment directly, so those fields must stay
 * non-private and keep their names. Renaming pulse, mPresenter, mAccountManager or analytics
 * breaks the matching method here.
 */
@QualifierMetadata
@DaggerGenerated
public final class FavoritesCalendarFragment_MembersInjector implements MembersInjector<FavoritesCalendarFragment> {
    /**
     * Each provider is asked once per injectMembers call, and its binding decides whether that
     * gives a new object or a shared one.
     */
    private final Provider<AnalyticsTracker> pulseProvider;
    private final Provider<FavoritesCalendarPresenter> mPresenterProvider;
    private final Provider<AccountManager> mAccountManagerProvider;
    private final Provider<Analytics> analyticsProvider;

    public FavoritesCalendarFragment_MembersInjector(Provider<AnalyticsTracker> pulseProvider,
            Provider<FavoritesCalendarPresenter> mPresenterProvider,
            Provider<AccountManager> mAccountManagerProvider,
            Provider<Analytics> analyticsProvider) {
        this.pulseProvider = pulseProvider;
        this.mPresenterProvider = mPresenterProvider;
        this.mAccountManagerProvider = mAccountManagerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public void injectMembers(FavoritesCalendarFragment instance) {
        injectPulse(instance, pulseProvider.get());
        // The presenter comes from FavoritesCalendarModule and is built around the module's
        // fragment; that must be the same fragment as instance, or the presenter would drive
        // another view.
        injectPresenter(instance, mPresenterProvider.get());
        injectAccountManager(instance, mAccountManagerProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }

    @InjectedFieldSignature("com.torlatra.app.favorites.v2.calendar.view.FavoritesCalendarFragment.pulse")
    public static void injectPulse(FavoritesCalendarFragment instance, AnalyticsTracker pulse) {
        // A direct field write, which is why the fragment's injected fields cannot be private.
        instance.pulse = pulse;
    }

    @InjectedFieldSignature("com.torlatra.app.favorites.v2.calendar.view.FavoritesCalendarFragment.mPresenter")
    public static void injectPresenter(FavoritesCalendarFragment instance, FavoritesCalendarPresenter presenter) {
        instance.mPresenter = presenter;
    }

    @InjectedFieldSignature("com.torlatra.app.favorites.v2.calendar.view.FavoritesCalendarFragment.mAccountManager")
    public static void injectAccountManager(FavoritesCalendarFragment instance, AccountManager accountManager) {
        instance.mAccountManager = accountManager;
    }

    @InjectedFieldSignature("com.torlatra.app.favorites.v2.calendar.view.FavoritesCalendarFragment.analytics")
    public static void injectAnalytics(FavoritesCalendarFragment instance, Analytics analytics) {
        instance.analytics = analytics;
    }
}
