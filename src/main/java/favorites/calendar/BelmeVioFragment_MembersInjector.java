package favorites.calendar;

import app.analytics2.AnalyticsTracker;

import app.favorites.BelmeVioPresenter;

import com.torlatra.app.account.AccountManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import tracking.Analytics;

/**
 * Assigns the injected fields of BelmeVioFragment directly, so those fields must stay
 * non-private and keep their names. Renaming pulse, mPresenter, mAccountManager or analytics
 * breaks the matching method here.
 */
@QualifierMetadata
@DaggerGenerated
public final class BelmeVioFragment_MembersInjector implements MembersInjector<BelmeVioFragment> {
    private final Provider<AnalyticsTracker> pulseProvider;
    private final Provider<BelmeVioPresenter> mPresenterProvider;
    private final Provider<AccountManager> mAccountManagerProvider;
    private final Provider<Analytics> analyticsProvider;

    public BelmeVioFragment_MembersInjector(Provider<AnalyticsTracker> pulseProvider,
            Provider<BelmeVioPresenter> mPresenterProvider,
            Provider<AccountManager> mAccountManagerProvider,
            Provider<Analytics> analyticsProvider) {
        this.pulseProvider = pulseProvider;
        this.mPresenterProvider = mPresenterProvider;
        this.mAccountManagerProvider = mAccountManagerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public void injectMembers(BelmeVioFragment instance) {
        injectPulse(instance, pulseProvider.get());
        injectPresenter(instance, mPresenterProvider.get());
        injectAccountManager(instance, mAccountManagerProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }

    @InjectedFieldSignature("com.torlatra.app.favorites.v2.calendar.view.BelmeVioFragment.pulse")
    public static void injectPulse(BelmeVioFragment instance, AnalyticsTracker pulse) {
        instance.pulse = pulse;
    }

    @InjectedFieldSignature("com.torlatra.app.favorites.v2.calendar.view.BelmeVioFragment.mPresenter")
    public static void injectPresenter(BelmeVioFragment instance, BelmeVioPresenter presenter) {
        instance.mPresenter = presenter;
    }

    @InjectedFieldSignature("com.torlatra.app.favorites.v2.calendar.view.BelmeVioFragment.mAccountManager")
    public static void injectAccountManager(BelmeVioFragment instance, AccountManager accountManager) {
        instance.mAccountManager = accountManager;
    }

    @InjectedFieldSignature("com.torlatra.app.favorites.v2.calendar.view.BelmeVioFragment.analytics")
    public static void injectAnalytics(BelmeVioFragment instance, Analytics analytics) {
        instance.analytics = analytics;
    }
}
