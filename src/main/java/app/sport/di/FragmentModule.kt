/*
 * Provides Dagger bindings for one SportListingFragment, built from the fragment given to the
 * constructor plus objects supplied by the parent graph. The arguments, store and analytics bound
 * here feed provideViewModelFactory, which passes them with the other dependencies to
 * SportListingViewModelFactory. No method carries a scope annotation, so each injection request
 * runs the method again and gets a new object.
 */
package app.sport.di

import ads.placement.AdProvider
import androidx.lifecycle.ViewModelProvider
import app.analytics2.AnalyticsTracker
import app.ads4.SectionPartnerImpressionTracker
import app.externalconfig.ExternalConfigSettings
import app.reminder.ReminderManager
import app.sport.listing.SportListingAnalyticsImpl
import app.sport.listing.SportListingStateHolder
import app.sport.listing.SportListingViewModelFactory
import app.sports.filter.FilterSportsNavigator
import com.torlatra.app.account.AccountManager
import com.torlatra.app.core.repository.SportListingRepository
import dagger.Module
import dagger.Provides
import arguments.SportListingArgumentsImpl
import daychooser.DateManager
import resources.ResourcesRepository
import navigation.FilterNavigation
import sportlisting.SportListingAnalytics
import sportlisting.SportListingArguments
import sportlisting.SportListingStore
import sport.listing.integration.SportListingFragment
import tracking.Analytics

@Module
class FragmentModule(private val fragment: SportListingFragment) {

    @Provides
    fun provideTracker(
        analytics: Analytics,
        pulse: AnalyticsTracker
    ): DateManager {
        // requireActivity throws IllegalStateException while the fragment is not attached to an
        // activity, so this binding, like provideNavigator, can only be resolved after attach.
        return DateManager(fragment.requireActivity(), analytics, pulse)
    }

    @Provides
    fun provideViewModelFactory(
        arguments: SportListingArguments,
        store: SportListingStore,
        sportRepository: SportListingRepository,
        userPrefs: ReminderManager,
        externalConfig: ExternalConfigSettings,
        analytics: SportListingAnalytics,
        adProvider: AdProvider,
        impressionTracker: SectionPartnerImpressionTracker,
        accountManager: AccountManager
    ): ViewModelProvider.Factory {
        // Dagger resolves every parameter before this runs, taking arguments, store and analytics
        // from this module's own providers.
        return SportListingViewModelFactory(
            arguments = arguments,
            store = store,
            sportRepository = sportRepository,
            userPrefs = userPrefs,
            externalConfig = externalConfig,
            analytics = analytics,
            adProvider = adProvider,
            impressionTracker = impressionTracker,
            accountManager = accountManager
        )
    }

    @Provides
    fun provideAnalytics(
        resources: ResourcesRepository,
        analytics: Analytics,
        pulse: AnalyticsTracker
    ): SportListingAnalytics {
        return SportListingAnalyticsImpl(
            resources, analytics, pulse
        )
    }

    @Provides
    fun provideArguments(): SportListingArguments = SportListingArgumentsImpl(fragment)

    @Provides
    fun provideNavigator(accountManager: AccountManager): FilterNavigation {
        return FilterSportsNavigator(fragment, fragment.requireActivity(), accountManager)
    }

    @Provides
    fun provideStore(): SportListingStore {
        // A new holder is created on each request, so the factory gets its own instance from this
        // method.
        return SportListingStateHolder()
    }
}
