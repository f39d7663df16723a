/*
 * Translates each start-feed UiState into calls on a ModuleView. Loading, empty and error states
 * touch only the module named by their moduleId, highlighting, removing or showing it. Success,
 * updated and dismissed states hide the time slider and loading indicator, then re-register the
 * refresh listener and show the slider with the model's time, date and change callback; updated
 * also binds every module list plus the click, slider and impression callbacks. Refreshing shows
 * loading and refreshes modules, while partial only scrolls to top and hides loading.
 */
package app.ui.state

import app.feed2.UiState
import app.startfeed2.StartFeedUiModel
import home.modules.ModuleStateRenderer
import home.modules.ModuleView

class StateRenderer(private val view: ModuleView): ModuleStateRenderer {

    override fun renderLoading(uiState: UiState.UiStateLoading<StartFeedUiModel>) {
        view.highlightModule(uiState.moduleId)
    }

    override fun renderEmpty(uiState: UiState.UiStateEmpty<StartFeedUiModel>) {
        view.removeModuleView(uiState.moduleId)
    }

    override fun renderError(uiState: UiState.UiStateError<StartFeedUiModel>) {
        view.showModule(uiState.moduleId)
    }

    override fun renderRefreshing(uiState: UiState.UiStateRefreshing<StartFeedUiModel>) {
        view.hideTimeSlider()
        view.showLoading()
        view.refreshModules()
    }

    /**
     * The slider is hidden and then shown again, so it ends visible with this state's time, date
     * and callback.
     */
    override fun renderSuccess(uiState: UiState.UiStateSuccess<StartFeedUiModel>) {
        view.hideTimeSlider()
        view.hideLoading()

        view.setOnRefreshListener(uiState.data.onRefresh)
        view.showTimeSlider(uiState.data.time, uiState.data.onTimeChanged, uiState.data.date)
    }

    override fun renderUpdated(uiState: UiState.UiStateUpdated<StartFeedUiModel>) {
        view.hideTimeSlider()
        view.hideLoading()

        val data = uiState.data

        view.setOnRefreshListener(uiState.data.onRefresh)
        view.showTimeSlider(uiState.data.time, uiState.data.onTimeChanged, uiState.data.date)
        view.bindModules(
            data.playCarouselItem,
            data.moduleItems,
            data.recommendationItems,
            data.adItems,
            data.editor,
            data.login,
            data.onShownTimeSlider,
            data.onHiddenTimeSlider,
            data.onRecommendationBoxClick,
            data.onRecommendationVideoClick,
            data.expanded,
            data.remoteConfig,
            data.onImpression
        )
    }

    /**
     * Reads nothing from uiState, so a partial state leaves the bound modules and listeners as
     * they were.
     */
    override fun renderPartial(uiState: UiState.UiStatePartial<StartFeedUiModel>) {
        view.scrollToTop()
        view.hideLoading()
    }

    override fun renderDismissed(uiState: UiState.UiStateDismissed<StartFeedUiModel>) {
        view.hideTimeSlider()
        view.hideLoading()

        view.setOnRefreshListener(uiState.data.onRefresh)
        view.showTimeSlider(uiState.data.time, uiState.data.onTimeChanged, uiState.data.date)
    }
}
