/*
 * Declares the view side of the home module list. It creates its Android view, shows and hides the
 * loading and empty states, and binds the carousel, module, ad and recommendation items. It also
 * controls a time slider and highlights, scrolls to or removes modules. User actions reach the
 * caller through the lambdas it hands in for refresh, slider visibility, time changes,
 * recommendation clicks and impressions.
 */
package home.modules

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ads.placement.AdItem
import com.torlatra.app.core.api.models.UniversalLinkFormat
import com.torlatra.app.ui.widgets.TextViewPlus
import remoteconfig2.RemoteConfigData
import feeditems.Editor
import feeditems.LoginAction
import feeditems.PlayCarouselItem
import java.time.LocalDate
import java.time.LocalTime
import listitems.UiItem

interface ModuleView {

    fun setOnRefreshListener(onRefresh: (() -> Unit))
    fun showLoading()
    fun showEmpty()
    fun hideLoading()
    fun refreshModules()
    fun showModule(moduleId: String)
    /**
     * The view is built from the given inflater, and container may be null.
     */
    fun createView(inflater: LayoutInflater, container: ViewGroup?): View
    fun scrollToTop()
    /**
     * recommendationsItem and login are nullable, so a bind may have no recommendation box or
     * login action. Both recommendation callbacks receive a UniversalLinkFormat query with the
     * click.
     */
    fun bindModules(
        playCarouselItem: PlayCarouselItem,
        moduleItems: List<UiItem>,
        recommendationsItem: UiItem?,
        adItems: List<AdItem>,
        editor: Editor,
        login: LoginAction?,
        onShownTimeSlider: (() -> Unit),
        onHiddenTimeSlider: (() -> Unit),
        onRecommendationBoxClick: ((filterItemId: String, recommendationsQuery: UniversalLinkFormat, path: String) -> Unit),
        onRecommendationVideoClick: ((
            currentPosition: Int,
            programId: String,
            recommendationsQuery: UniversalLinkFormat,
            itemType: String
        ) -> Unit),
        isExpanded: Boolean,
        remoteConfig: RemoteConfigData,
        onImpression: () -> Unit
    )

    fun highlightModule(moduleId: String)
    /**
     * selectedTime and selectedDate may both be null, but onTimeChanged always receives a non-null
     * LocalTime.
     */
    fun showTimeSlider(
        selectedTime: LocalTime?,
        onTimeChanged: (selectedTime: LocalTime) -> Unit,
        selectedDate: LocalDate?
    )

    fun hideTimeSlider()
    fun removeModuleView(moduleId: String)
    fun expandItem(expandItem: TextViewPlus)

}
