/*
 * Declares the analytics calls for the home module list. Most methods record one user or lifecycle
 * event and take the module, filter, carousel or provider names it concerns. trackEvent instead
 * takes a prepared AnalyticsData, and getString turns an Int id into text.
 */
package home.modules

import com.torlatra.app.core.api.models.AnalyticsData

interface ModuleAnalyticsTracker {

    fun trackModuleAdded(moduleName: String)
    fun trackModuleDeleted(moduleName: String)
    fun trackListExpanded()
    fun trackFilterSelected(name: String)
    fun trackModuleSelected(name: String)
    fun trackModuleMoved(moduleName: String)
    fun trackModuleDragged(moduleName: String)
    fun trackModuleRefreshed(moduleName: String)
    fun trackCarouselItemClick(carouselTitle: String, carouselHeadline: String, itemType: String)
    /**
     * The headline is nullable, so an implementation must accept a module reported with only its
     * short type and title.
     */
    fun trackModuleHeadlineClick(
        moduleShortType: String,
        moduleTitle: String,
        moduleHeadline: String?
    )

    fun trackModuleDetailClick(
        moduleShortType: String,
        moduleTitle: String,
        detailTitle: String
    )

    fun trackEvent(analyticsData: AnalyticsData)
    fun trackModuleShown(moduleName: String)
    fun trackModuleHidden(moduleName: String)
    fun trackModuleLoaded(moduleName: String)
    fun trackModuleDisabled(moduleName: String)
    fun trackModuleRemoved(moduleName: String)
    fun trackPlayProviderClick(playProvider: String)
    /**
     * getString is the only member here that returns a value; every other method returns Unit.
     */
    fun getString(stringId: Int): String
}
