/*
 * Provides an activity's survey manager together with the traits map it is built with. The manager
 * takes the application context but the activity's fragment manager, which is where surveys
 * appear. The provider is unscoped, so each request for a SurveyManager builds a new
 * SurveyManagerImpl and runs setup() on it before returning it. A null versionName becomes an
 * empty trait value rather than a missing key.
 */
package app.di2

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.survey.SurveyManager
import app.survey.SurveyManagerImpl
import com.torlatra.app.account.AccountManager
import dagger.Module
import dagger.Provides
import debug.DebugRepository
import javax.inject.Named

/** The ad bindings of one activity. */
@Module
class AdModule {

    /** The traits that every survey event is sent with: the app's version. */
    @Provides
    @Named("UserTraits")
    fun provideUserTraits(@Named("ApplicationContext") context: Context): Map<String, String> =
        mapOf("appVersion" to (context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""))

    /**
     * The activity's survey manager, set up with the survey SDK before it is handed out; surveys
     * show in the activity's fragment manager.
     */
    @Provides
    fun provideAdTracker(
        @Named("ApplicationContext") context: Context,
        fragmentManager: FragmentManager,
        @Named("UserTraits") userTraits: Map<String, String>,
        debugRepository: DebugRepository,
        accountManager: AccountManager,
    ): SurveyManager =
        SurveyManagerImpl(SURVEY_API_KEY, context, fragmentManager, userTraits, debugRepository, accountManager)
            .apply { setup() }

    private companion object {
        /** The survey SDK's key for this app; the stand-in SDK takes any key. */
        const val SURVEY_API_KEY = ""
    }
}
