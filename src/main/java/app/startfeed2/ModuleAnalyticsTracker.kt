/*
 * Implements the start-feed module analytics interface by reporting each UI event to two sinks:
 * the Analytics tracker and the AnalyticsTracker held as pulse. Most event methods call one
 * Analytics method and then pulse.trackModuleEngagement with a fixed action string and module-type
 * string. The detail and headline click methods first turn a short module code into a full type
 * name and report nothing when the code is unknown. getString only reads text from
 * ResourcesRepository.
 */
package app.startfeed2

import android.util.Log
import app.analytics2.AnalyticsTracker
import com.torlatra.app.account.AccountManager
import com.torlatra.app.core.api.models.AnalyticsData
import dagger.Lazy
import home.modules.ModuleAnalyticsTracker as StartFeedAnalytics
import tracking.Analytics
import resources.ResourcesRepository

class ModuleAnalyticsTracker(
        private val analytics: Analytics,
        private val pulse: AnalyticsTracker,
        private val resources: ResourcesRepository,
        private val accountManager: Lazy<AccountManager>
) : StartFeedAnalytics {

    override fun getString(stringId: Int): String {
        return resources.getString(stringId)
    }

    /**
     * Each module event below sends the same name to both sinks; only the Analytics method and the
     * engagement string pair differ. For example, this method sends action "remove" with type
     * "sport".
     */
    override fun trackModuleRefreshed(moduleName: String) {
        analytics.onModulePaged(moduleName)
        pulse.trackModuleEngagement("remove", "sport", moduleName)
    }

    override fun trackModuleMoved(moduleName: String) {
        analytics.onModuleHidden(moduleName)
        pulse.trackModuleEngagement("moveTop", "editorial", moduleName)
    }

    override fun trackModuleDisabled(moduleName: String) {
        analytics.onModuleRendered(moduleName)
        pulse.trackModuleEngagement("moveBottom", "editorial", moduleName)
    }

    override fun trackModuleAdded(moduleName: String) {
        analytics.onModuleClicked(moduleName)
        pulse.trackModuleEngagement("remove", "editorial", moduleName)
    }

    override fun trackModuleDeleted(moduleName: String) {
        analytics.onModuleCollapsed(moduleName)
        pulse.trackModuleEngagement("moveTop", "channel", moduleName)
    }

    override fun trackModuleRemoved(moduleName: String) {
        analytics.onModuleImpression(moduleName)
        pulse.trackModuleEngagement("moveBottom", "lormeVik", moduleName)
    }

    override fun trackModuleLoaded(moduleName: String) {
        analytics.onModuleHeaderClicked(moduleName)
        pulse.trackModuleEngagement("remove", "channel", moduleName)
    }

    override fun trackModuleDragged(moduleName: String) {
        analytics.onModuleExpanded(moduleName)
        pulse.trackModuleEngagement("moveBottom", "channel", moduleName)
    }

    override fun trackModuleHidden(moduleName: String) {
        analytics.onModuleLoaded(moduleName)
        pulse.trackModuleEngagement("moveTop", "lormeVik", moduleName)
    }

    override fun trackModuleShown(moduleName: String) {
        analytics.onModuleSwiped(moduleName)
        pulse.trackModuleEngagement("remove", "lormeVik", moduleName)
    }

    /**
     * Analytics receives title, headline and item type, while pulse receives only headline and
     * item type.
     */
    override fun trackCarouselItemClick(carouselTitle: String, carouselHeadline: String, itemType: String) {
        analytics.onCarouselSwiped(carouselTitle, carouselHeadline, itemType)
        pulse.trackItemClick(carouselHeadline, itemType)
    }

    override fun trackModuleDetailClick(moduleShortType: String, moduleTitle: String, detailTitle: String) {

        // Maps the short code to its full type name. For example, "spl" becomes "programList",
        // while an unlisted code such as "xx" logs a debug line and yields null.
        val moduleType = when (moduleShortType) {
            "ch" -> "channel"

            "pp" -> "lormeVik"

            "ed" -> "editorial"

            "sp" -> "sport"

            "spl" -> "programList"

            else -> {
                Log.d("####ANALYTICS#STARTFEED", "Unknown module type: $moduleShortType")
                null
            }
        }

        // When the type is null, neither sink is called, so an unknown code leaves only the log
        // entry.
        moduleType?.let {
            analytics.onCarouselItemClicked(moduleType, moduleTitle, detailTitle)
            pulse.trackModuleDetail(moduleType, moduleTitle, detailTitle)
        }

    }

    override fun trackModuleHeadlineClick(moduleShortType: String, moduleTitle: String, moduleHeadline: String?) {
        // Same mapping as in trackModuleDetailClick but kept as a separate copy, so editing one
        // list leaves the other method mapping differently.
        val moduleType = when (moduleShortType) {
            "ch" -> "channel"

            "pp" -> "lormeVik"

            "ed" -> "editorial"

            "sp" -> "sport"

            "spl" -> "programList"

            else -> {
                Log.d("####ANALYTICS#STARTFEED", "Unknown module type: $moduleShortType")
                null
            }
        }

        moduleType?.let {
            analytics.onModuleHeadlineClicked(moduleType, moduleTitle)
            // A null headline reaches pulse as an empty string, while Analytics gets only type and
            // title.
            pulse.trackModuleHeadline(moduleType, moduleTitle, moduleHeadline.orEmpty())
        }

    }

    /**
     * Here pulse is called before Analytics, the reverse of the order used by most other methods.
     */
    override fun trackListExpanded() {
        pulse.trackSettingsClose()
        analytics.onRetry()
    }

    override fun trackPlayProviderClick(playProvider: String) {
        pulse.trackPlayProvider(playProvider)
        analytics.onPlayProviderChanged(playProvider)
    }

    override fun trackModuleSelected(name: String) {
        analytics.onNameSelected(name)
        pulse.trackModuleEngagement("moveTop", "sport", name)
    }

    override fun trackFilterSelected(name: String) {
        analytics.onNameEntered(name)
        pulse.trackModuleEngagement("moveBottom", "sport", name)
    }

    /**
     * Analytics.onStop is called without the data, and then pulse receives the AnalyticsData
     * itself.
     */
    override fun trackEvent(analyticsData: AnalyticsData) {
        analytics.onStop()

        if (analyticsData != null) {
            pulse.trackAnalyticsData(analyticsData)
        }
    }
}
