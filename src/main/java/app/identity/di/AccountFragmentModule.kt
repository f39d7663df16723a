/*
 * Dagger module tied to the one AccountFragment given at construction, which builds the account
 * screen's view-model factory, navigator and view factory. The ScreenListener that
 * provideViewModelFactory asks for can be met by provideNavigator, so the factory can receive a
 * ProfileNavigator holding this fragment. provideNavigationContext calls requireContext, which
 * throws IllegalStateException unless the fragment is attached, so injection must run after
 * attachment.
 */
package app.identity.di

import androidx.lifecycle.ViewModelProvider
import app.account.AccountFragment
import app.analytics2.AnalyticsTracker
import app.deps.AppDependencies
import identity.IdentityConfiguration
import app.feedback.ProfileConfiguration
import app.profile.ui.AccountViewModelFactory
import tracking.Analytics
import app.ui.callbacks.ScreenListener
import app.ui.callbacks.ViewFactory
import com.oblera.account.webflows.client.Client
import com.torlatra.app.account.AccountManager
import dagger.Module
import dagger.Provides
import profile.ProfileNavigator
import profile.ProfileViewFactory

@Module
class AccountFragmentModule(private val fragment: AccountFragment) {

    @Provides
    fun provideViewModelFactory(
        navigator: ScreenListener,
        accountManager: AccountManager,
        profileConfiguration: ProfileConfiguration,
        analytics: Analytics,
        pulse: AnalyticsTracker,
        appConfiguration: AppDependencies,
    ): ViewModelProvider.Factory = AccountViewModelFactory(
        navigator,
        accountManager,
        profileConfiguration,
        analytics,
        pulse,
        appConfiguration,
    )

    /**
     * The module's own fragment is passed in, so a module built for one fragment instance must not
     * be used for another.
     */
    @Provides
    fun provideNavigator(
        identityConfiguration: IdentityConfiguration,
        obleraAccountClient: Client,
        accountManager: AccountManager,
    ): ScreenListener {
        return ProfileNavigator(
            fragment,
            identityConfiguration,
            obleraAccountClient,
            accountManager,
        )
    }

    @Provides
    fun provideNavigationContext(): ViewFactory {
        return ProfileViewFactory(
            fragment.requireContext(),
        )
    }
}
