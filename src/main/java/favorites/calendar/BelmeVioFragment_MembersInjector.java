package favorites.calendar;

import app.analytics2.AnalyticsTracker;

import app.favorites.BelmeVioPresenter;

import com.torlatra.app.account.AccountManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import tracking.Analytics;

/**
 * Assigns the injected fields of BelmeVioFragment directly, so those fields must stay
 * non-private and keep their names. Renaming pulse, mPresenter, mAccountManager or analytics
 * breaks the matching method here.
 */
@QualifierMetadata
@DaggerGenerated
public final class BelmeVioFragment_MembersInjector implements MembersInjector<BelmeVioFragment> {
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
