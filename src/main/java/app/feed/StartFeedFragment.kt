/*
 * Hosts the start feed screen: on creation it injects its view, renderer, options and view-model
 * factory through the app component, then forwards lifecycle and user-visibility changes to a
 * VisibilityTracker. The tracker turns those changes into three callbacks. Becoming visible with a
 * view reloads the schedule for DateManager's selected date. Becoming visible while started loads
 * the feed. Losing visibility or stopping cancels the view model's requests. Feed state from
 * ModuleFeedViewModel is observed for the life of the view and handed to ModuleStateRenderer by
 * UiState subtype.
 */
package app.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.extensions.logTag
import app.feed2.ModuleFeedViewModel
import app.feed2.UiState
import app.startfeed2.StartFeedUiModel
import app.startfeed.StartFeedModule
import app.ui.pager.ContainerVisibility
import com.torlatra.app.App
import com.torlatra.app.DeviceUtils
import com.torlatra.app.LayoutResources
import com.torlatra.app.TvLogger
import com.torlatra.app.ViewIds
import com.torlatra.app.common.integration.BaseActivity
import com.torlatra.app.ui.widgets.TextViewPlus
import home.modules.ModuleOptions
import home.modules.ModuleStateRenderer
import home.modules.ModuleView
import javax.inject.Inject
import daychooser.DateManager

class StartFeedFragment : Fragment(), ContainerVisibility {

    @Inject
    lateinit var startFeedView: ModuleView

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var renderer: ModuleStateRenderer

    @Inject
    lateinit var helper: ModuleOptions

    private val visibilityTracker by lazy { VisibilityTracker("StartFeed") }
    /**
     * Resolved on first use with the injected factory, so it must not be touched before the
     * injection in onCreate has run; onCreateView is the earliest lifecycle method here that reads
     * it.
     */
    private val viewModel: ModuleFeedViewModel by lazy { ViewModelProvider(this, viewModelFactory).get(ModuleFeedViewModel::class.java) }

    fun onReselected() = Unit

    /**
     * Always false, whatever the fragment's state, for any caller reading it through
     * ContainerVisibility.
     */
    override val isEnabled: Boolean
        get() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this the fragment's onCreateOptionsMenu is never called.
        setHasOptionsMenu(true)

        // Injection must precede everything that reads startFeedView, renderer or viewModel, which
        // all rely on these lateinit fields.
        App.appComponent(requireContext())
            .startFeedComponent(StartFeedModule(this))
            .inject(this)

        // The callbacks are, in order, visible-and-view-created, visible-and-started and
        // invisible-or-stopped. The second lambda captures this onCreate's savedInstanceState, so
        // every later visible-and-started event passes initialLoad true only when the fragment was
        // created without saved state.
        visibilityTracker.setOnVisibilityCallbacks({ refreshSelectedDate() }, { restoreSelectedDate(savedInstanceState) }, { refreshContent() })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is added only on large layouts. The menu resource must contain the
        // expand/collapse item with a TextViewPlus action view, otherwise the cast below throws.
        if (DeviceUtils.hasLargeLayout(requireContext())) {
            inflater.inflate(LayoutResources.startFeedMenu, menu)
            val addItem = menu.findItem(ViewIds.expandCollapseItem)
            val addButton = addItem?.actionView as TextViewPlus
            startFeedView.expandItem(addButton)

            addButton.setOnClickListener { view -> toggleExpandCollapse(view) }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Observing with viewLifecycleOwner ties the observer to this view instance, so a
        // recreated view gets one fresh observer rather than stacking another.
        viewModel.state.observe(viewLifecycleOwner) { uiState -> renderUiState(uiState) }
        return startFeedView.createView(inflater, container)
    }

    override fun onDestroyView() {
        // This only feeds false into the view-created input, which affects the
        // visible-and-view-created signal alone; the invisible-or-stopped callback depends on
        // visibility and start state, not on the view.
        visibilityTracker.onViewDestroyed()

        (activity as? BaseActivity)?.removeListener(this)

        // Resets the module view to its empty state before the base class tears the view down.
        startFeedView.showEmpty()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        visibilityTracker.onStarted()
    }

    override fun onStop() {
        // The tracker is told first, then the view model switches to its loading state. The
        // resulting invisible-or-stopped callback, and with it cancelRequests, arrives later
        // because the tracker delivers it through the main-thread scheduler.
        visibilityTracker.onStopped()
        viewModel.showLoadingState()

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? BaseActivity)?.addListener(this)

        visibilityTracker.onViewCreated()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // This is the only source of the tracker's visibility input, and the tracker drops the
        // first value it receives, so no callback fires until a second hint arrives.
        visibilityTracker.setVisibleToUser(isVisibleToUser)
    }

    private fun refreshSelectedDate() {
        val date = DateManager.getSelectedDate()
        viewModel.reloadScheduleForDate(date)
    }

    private fun restoreSelectedDate(savedInstanceState: Bundle?) {
        // A null bundle means the fragment was created fresh rather than restored, and that flag
        // is passed to loadFeed as the initial-load argument.
        val initialLoad = savedInstanceState == null
        val date = DateManager.getSelectedDate()
        viewModel.loadFeed(initialLoad, date)
    }

    /**
     * Reloads the feed for the current date as a non-initial load, the same call
     * restoreSelectedDate makes when a saved state was present.
     */
    fun clearSelectedDate() {
        val date = DateManager.getSelectedDate()
        viewModel.loadFeed(false, date)
    }

    private fun toggleExpandCollapse(view: View?) {
        viewModel.toggleLoading()
        TvLogger.logInfo("temporary:behaviour", "${logTag()} onCreateOptionsMenu expand collapse")
    }

    private fun renderUiState(uiState: UiState<StartFeedUiModel>)
    {
        TvLogger.logInfo("ads:behaviour", "ui state = $uiState")
        // Each rendered subtype goes to its matching renderer method. UiStateData is accepted
        // without rendering, and any other subtype throws IllegalArgumentException, so a new
        // UiState subtype needs a branch here.
        when (uiState)
        {
            is UiState.UiStateSuccess -> renderer.renderSuccess(uiState)
            is UiState.UiStateLoading -> renderer.renderLoading(uiState)
            is UiState.UiStateError -> renderer.renderError(uiState)
            is UiState.UiStateEmpty -> renderer.renderEmpty(uiState)
            is UiState.UiStatePartial -> renderer.renderPartial(uiState)
            is UiState.UiStateUpdated -> renderer.renderUpdated(uiState)
            is UiState.UiStateDismissed -> renderer.renderDismissed(uiState)
            is UiState.UiStateRefreshing -> renderer.renderRefreshing(uiState)
            // nothing to render for this state
            is UiState.UiStateData -> {  }
            else -> throw IllegalArgumentException("Unsupported UiState!")
        }
    }

    private fun refreshContent() {
        // Runs as the invisible-or-stopped callback, so hiding or stopping the screen cancels the
        // view model's pending requests.
        viewModel.cancelRequests()
    }

    companion object
    {
    }
}
