/*
 * Hosts the sport listing screen as a Fragment whose layout holds four ComposeView regions:
 * highlights, quick filters, the streaming filter rows with their dialogs, and the program card
 * list. Each region collects the view model's single stateFlow and recomposes on its own. onCreate
 * must inject dependencies before anything touches viewModel, then it selects DateManager's date
 * and starts a load. onViewCreated recolours the activity's toolbar and status bar and
 * resynchronises the date, and onDestroyView undoes both. Swipe refresh is allowed only when two
 * app bar offsets are zero and the drawer is closed, and a refreshAsked flag shared by the refresh
 * listener and the filter content stops the spinner.
 */
package sport.listing.integration

import daychooser.DateManager
import navigation.FilterNavigation
import app.sport.di.FragmentModule
import app.sport.highlightbox.HighlightBoxComposable
import app.extensions.logTag
import app.extensions.offsetChanges
import app.composables.NetworkErrorScreenComposable
import app.theme.AppTheme
import app.theme.Theme
import app.ui.pager.ContainerVisibility
import app.ui.webview.PagerListener
import app.util2.Logger
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.torlatra.app.App
import com.torlatra.app.DeviceUtils
import com.torlatra.app.R
import com.torlatra.app.TvLogger
import com.torlatra.app.common.integration.BaseActivity
import com.torlatra.app.core.extensions.Tuple3
import com.torlatra.app.sport.listing.presentation.PageState
import com.torlatra.app.sport.listing.presentation.ReplayState
import com.torlatra.app.sport.listing.presentation.SportListingViewModel
import com.torlatra.app.sport.listing.presentation.StreamingOption
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import com.torlatra.app.sport.listing.ui.SportListingScreenComposable
import sport.listing.ui.SportListingFiltersRowsComposable
import sport.listing.ui.showNotLoggedInDialog
import sport.listing.ui.showQuickFilters
import sport.listing.ui.showServicesFilterDialog

/**
 * Acts as the date listener for DateManager and as the listener registered with BaseActivity.
 * isEnabled and onDateChanged override members of the implemented interfaces.
 */
class SportListingFragment : Fragment(), ContainerVisibility, PagerListener.Listener {

    /**
     * Set by the component's inject call in onCreate. Because the property is lateinit, reading it
     * earlier throws instead of returning null.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Handed to the view model in onCreate and queried on every read of isEnabled.
     */
    @Inject
    lateinit var navigator: FilterNavigation

    /**
     * This injected instance handles listener registration and the calendar popup, while the
     * selected date itself is read and written through DateManager's type-level calls.
     */
    @Inject
    lateinit var dateManager: DateManager

    /**
     * Lazy, so the first access must come after injection in onCreate; before that,
     * viewModelFactory is not initialised yet.
     */
    private val viewModel: SportListingViewModel by lazy {
        // The fragment is the ViewModelStoreOwner, so repeated lookups return the instance held in
        // this fragment's store rather than creating a new one.
        ViewModelProvider(this, viewModelFactory)[SportListingViewModel::class.java]
    }

    /**
     * The getter asks the navigator on every read, so the value is never cached here.
     */
    override val isEnabled: Boolean get() = navigator.isFilterEnabled()

    /**
     * Ignores both parameters and reads the selected date back from DateManager, then reloads.
     */
    override fun onDateChanged(date: String, friendlyDate: String) {
        viewModel.setDate(DateManager.getSelectedDate())
        // setDate runs first, so the state already holds the new date when this load starts.
        viewModel.loadData()
    }

    fun updateArguments(bundle: Bundle) {
        // launchWhenCreated suspends until the lifecycle reaches CREATED. A call made before
        // onCreate therefore waits until injection has run and viewModel can be built.
        lifecycleScope.launchWhenCreated { applyDateArguments(bundle) }
    }

    /**
     * Replaces the fragment arguments and resets filters before the date is stored, so the load
     * started here runs before DateManager holds the new date. A missing or empty date leaves the
     * current one unchanged.
     */
    fun applyDateArguments(bundle: Bundle) {
        arguments = bundle
        // This resets filters and reloads on every call, even when the bundle carries no date.
        viewModel.resetFiltersAndLoad()

        val newDate = arguments?.getString("com.torlatra.app.EXTRA_CATEGORY_DATE")
        if (!newDate.isNullOrEmpty()) {
            DateManager.setSelectedDate(newDate)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before any use of viewModel, navigator or dateManager, because all three come
        // from this injection.
        App.appComponent(requireContext())
            .sportListingComponent(FragmentModule(this))
            .inject(this)
        TvLogger.logInfo("SPORT-TEST", "onCreate")

        // The navigator is set before the first load below, so anything the load triggers can
        // already use it.
        viewModel.setNavigator(navigator)
        // Reloads on every onCreate; onViewCreated later resets filters only if DateManager's date
        // differs from the state's scheduleDate.
        viewModel.selectDate(DateManager.getSelectedDate())
        // Without this call, the fragment never receives onCreateOptionsMenu, onPrepareOptionsMenu
        // or onOptionsItemSelected.
        setHasOptionsMenu(true)
        TvLogger.logInfo("SPORT-TEST", "init")
        // This is the first load. onViewCreated may start a second one through resetFiltersAndLoad
        // when the dates differ.
        viewModel.loadData()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The calendar menu exists only under this condition; onOptionsItemSelected checks the
        // same one.
        if (DeviceUtils.isPortrait() || DeviceUtils.isTabletOrPhone()) {
            inflater.inflate(R.menu.calendar_menu, menu)
        }
        // The super call comes after the optional inflate, so the menu passed on already contains
        // the calendar item.
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Registered for each created view and cleared in onDestroyView, so date changes reach
        // only a fragment whose view exists.
        dateManager.setListener(this)
        val isFullyExpanded = mutableStateOf(false)
        // attachToRoot is false, so the inflated root is returned unattached and the container
        // adds it later.
        val rootView = inflater.inflate(R.layout.fragment_sports_listing, container, false)!!
        val programCardListViewComposeComponent =
            rootView.findViewById<ComposeView>(R.id.program_cards_list_view)
        val highlightComposeComponent = rootView.findViewById<ComposeView>(R.id.highlightCardsList)
        val filterHighlightComposeComponent =
            rootView.findViewById<ComposeView>(R.id.cardsFilterList)
        val quickFilterComposeComponent = rootView.findViewById<ComposeView>(R.id.streaming_filter)
        val swipeLayout = rootView.findViewById<SwipeRefreshLayout>(R.id.drawerSwipeRefreshLayout)
        val appBarLayout = rootView.findViewById<AppBarLayout>(R.id.app_bar)
        // The activity's app bar is looked up in the activity layout, not in this fragment's view.
        // Its offsets gate swipe refresh together with the fragment's own app bar.
        val activityAppBarLayout = requireActivity().findViewById<AppBarLayout>(R.id.appbar)
        val appBarOffset1Flow = activityAppBarLayout.offsetChanges()
        val appBarOffset2Flow = appBarLayout.offsetChanges()
        // Starts as true (drawer closed). The list screen updates it through its callback in the
        // Success branch.
        val drawerClosedFlow = MutableStateFlow(true)
        // Tuple3 bundles the three latest values so the collector below can destructure them. A
        // new tuple is emitted whenever any one of the flows changes.
        val combinedOffsetsFlow =
            combine(appBarOffset1Flow, appBarOffset2Flow, drawerClosedFlow) { v1, v2, v3 -> Tuple3(v1, v2, v3) }

        // Pull-to-refresh only while both app bars are fully expanded and the drawer is closed
        viewLifecycleOwner.lifecycleScope.launch {
            // combine emits only after all three flows have emitted once, so until both app bars
            // report an offset, the swipe layout keeps its layout default.
            combinedOffsetsFlow
                .collect { (offset1, offset2, drawerClosed) ->
                    swipeLayout.isEnabled = offset1 == 0 && offset2 == 0 && drawerClosed
                }
        }

        // True from a pull's refresh until its spinner stops: until the spinner has moved to its
        // place and the listener runs, a listing update landing must not take the pull back.
        var refreshAsked = false
        // The listener fires only when the user pulls while swipeLayout.isEnabled is true, that
        // is, with both bars expanded and the drawer closed.
        swipeLayout.setOnRefreshListener {
            refreshAsked = true
            // Reads the current state when the gesture ends, so the refresh action is the latest
            // one.
            viewModel.stateFlow.value.onRefresh()
        }

        // Renders the highlight box from the highlight in the state. On each reload it also forces
        // the app bars open and scrolls the box back to the start.
        highlightComposeComponent.setContent {
            val state = viewModel.stateFlow.collectAsState().value
            // A reload expands both the fragment's and the activity's app bars, so the top of the
            // new content is visible.
            if (state.sportListingItemsState == PageState.Reloading) {
                // Both calls animate, and they repeat on every recomposition while the state stays
                // Reloading.
                appBarLayout.setExpanded(true, true)
                activityAppBarLayout.setExpanded(true, true)
            }
            Theme {
                Surface {
                    // A null highlight draws nothing, but the Theme and Surface wrappers are still
                    // composed.
                    state.highlight?.let { highlight ->
                        val scrollState = rememberScrollState()
                        val scope = rememberCoroutineScope()
                        // Runs on each recomposition while the state is Reloading, and each run
                        // starts a new scroll-to-start animation.
                        if (state.sportListingItemsState == PageState.Reloading) {
                            scope.launch {
                                scrollState.animateScrollTo(0)
                            }
                        }
                        // rememberUpdatedState keeps one State object across recompositions and
                        // only updates its value, so HighlightBoxComposable reads the latest
                        // highlight through the same holder.
                        HighlightBoxComposable(
                            highlight = rememberUpdatedState(highlight),
                            scrollState = scrollState,
                        )
                    }
                }
            }
        }

        // Shows the quick filter chips. It repeats the app bar expansion and scroll reset on
        // reload, because each ComposeView recomposes independently of the others.
        filterHighlightComposeComponent.setContent {
            Theme {
                Surface {
                    val state = viewModel.stateFlow.collectAsState().value
                    if (state.sportListingItemsState == PageState.Reloading) {
                        appBarLayout.setExpanded(true, true)
                        activityAppBarLayout.setExpanded(true, true)
                    }
                    // The scroll state is remembered outside the takeIf, so its position survives
                    // while the filter list is briefly empty.
                    val scrollState = rememberScrollState()
                    val scope = rememberCoroutineScope()

                    // A null or empty quick filter list renders nothing in this view.
                    state.quickFilters?.takeIf { it.filters.isNotEmpty() }?.let {
                        if (state.sportListingItemsState == PageState.Reloading) {
                            scope.launch {
                                scrollState.animateScrollTo(0)
                            }
                        }
                        showQuickFilters(
                            quickFilters = it,
                            scrollState = scrollState
                        )
                    }
                }
            }
        }
        // Owns the streaming filter rows, the services dialog and the not-logged-in dialog. It
        // also stops the swipe spinner, because it composes on every state change.
        quickFilterComposeComponent.setContent {
            Theme {
                Surface {
                    val state = viewModel.stateFlow.collectAsState().value
                    // Stops the pull-to-refresh spinner once its refresh has been asked and loading
                    // ends, either way. While Loading, the spinner keeps running.
                    if (refreshAsked && (state.sportListingState == ReplayState.Success
                        || state.sportListingState == ReplayState.Error)
                    ) {
                        // refreshAsked is a captured local var, so this write is seen by the
                        // refresh listener and by later recompositions of this content.
                        refreshAsked = false
                        swipeLayout.isRefreshing = false
                    }
                    // The filter rows and both dialogs appear only in Success, so an error hides
                    // any open dialog.
                    if (state.sportListingState == ReplayState.Success) {
                        // The filter is captured before the dialog opens, so the dialog starts
                        // from the option current at this composition.
                        val streamingOptionFilter = state.streamingOptionFilter

                        val scrollState = rememberScrollState()
                        val scope = rememberCoroutineScope()
                        if (state.sportListingItemsState == PageState.Reloading) {
                            scope.launch {
                                scrollState.animateScrollTo(0)
                            }
                        }
                        // The background colour keeps the filter rows on the theme's primary
                        // background and not on the Surface default.
                        Column(modifier = Modifier.background(AppTheme.colors.background.primary)) {
                            SportListingFiltersRowsComposable(
                                state = state,
                                streamingOptionFilterDialog = state.servicesFilterDialog,
                                scrollState = scrollState
                            )
                        }
                        // The dialog flags live in the state object as mutable state, so setting
                        // them here recomposes this content.
                        if (state.servicesFilterDialog.value) {
                            // The second lambda receives the chosen option. The first lambda runs
                            // on dismiss.
                            showServicesFilterDialog(
                                streamingOptionFilter,
                                {
                                    // Dismissing the dialog closes it without changing the filter.
                                    state.servicesFilterDialog.value = false
                                },
                                {
                                    // "My" services require a logged-in user
                                    if (it is StreamingOption.My && !state.checkIfLoggedIn()) {
                                        state.notLoggedInDialog.value = true
                                    } else {
                                        // Closes before applying the change, so the dialog does
                                        // not stay open during the reload the change may start.
                                        state.servicesFilterDialog.value = false
                                        // An option other than My always applies, even when the
                                        // user is not logged in.
                                        state.onStreamingOptionFilterChange(it)
                                    }
                                }
                            )
                        }

                        if (state.notLoggedInDialog.value) {
                            // Login closes both dialogs. If the user chooses "My" again after
                            // logging in, the check passes.
                            showNotLoggedInDialog(state.notLoggedInDialog) {
                                // The login action is called before both flags are cleared, in the
                                // same callback.
                                state.onLoginClick()
                                state.notLoggedInDialog.value = false
                                state.servicesFilterDialog.value = false
                            }
                        }
                    }

                }
            }
        }
        // The program card list. The nested scroll interop connection lets Compose list scrolling
        // drive the collapsing AppBarLayout in the surrounding View hierarchy.
        programCardListViewComposeComponent.setContent {
            Theme {
                Surface(
                    modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection())
                ) {
                    val state = viewModel.stateFlow.collectAsState().value
                    // True when the previous composition was in the reloading state
                    val wasReLoading = remember { mutableStateOf(state.sportListingItemsState) }.let {
                        // Reads the value from the previous composition, then overwrites it with
                        // the current one. For example, Reloading followed by Success gives true
                        // once, and the next composition gives false.
                        val wasReloading = it.value is PageState.Reloading
                        it.value = state.sportListingItemsState
                        wasReloading
                    }

                    // These two debug lines run on every recomposition of the list content.
                    android.util.Log.d("SLF", "state.welleNiaState: ${state.sportListingState}")
                    android.util.Log.d("SLF", "state.welleNiaItemsState: ${state.sportListingItemsState}")

                    // Only sportListingState picks the branch; sportListingItemsState only feeds
                    // wasReloading and the reload handling above.
                    when (state.sportListingState) {
                        // Loading shows a centred spinner that fills the width but not the height,
                        // so the space below stays empty.
                        ReplayState.Loading -> {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(AppTheme.colors.background.primary),
                                contentAlignment = Alignment.Center
                            ) {
                                CircularProgressIndicator(
                                    modifier = Modifier
                                        .padding(
                                            AppTheme.dimensions.spacing
                                        )
                                )
                            }
                        }

                        // Error fills the height so the error screen is centred vertically.
                        ReplayState.Error -> {
                            Box(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .background(AppTheme.colors.background.primary),
                                contentAlignment = Alignment.Center
                            ) {
                                // Retrying from the error screen calls the state's refresh action
                                // directly, without setting refreshAsked.
                                NetworkErrorScreenComposable({
                                    state.onRefresh()
                                })
                            }
                        }

                        ReplayState.Success -> {
                            // Read on each Success composition and passed as
                            // cancelOnClickOnNonOverlapping.
                            val isTablet = DeviceUtils.isTabletOrPhone()
                            // doNotAnimateHeader is true only in the first composition after a
                            // reload. onNextPage asks the view model for the next page.
                            SportListingScreenComposable(
                                state = state,
                                onNextPage = {
                                    viewModel.loadMore()
                                },
                                cancelOnClickOnNonOverlapping = isTablet,
                                doNotAnimateHeader = wasReLoading
                            ) {
                                // Feeds drawerClosedFlow, so an open drawer turns off
                                // pull-to-refresh.
                                drawerClosedFlow.value = it
                            }
                        }

                        // None draws nothing, leaving this view empty.
                        ReplayState.None -> Unit
                    }
                }
            }
        }
        // By this point every ComposeView has its content set and the refresh and offset wiring is
        // attached to this view.
        return rootView
    }

    /**
     * Undoes onViewCreated's changes only when the host is a BaseActivity, which is the same
     * condition onViewCreated checks.
     */
    override fun onDestroyView() {
        // Undoes what onViewCreated set on the activity: it removes the listener and restores the
        // default toolbar and status bar colours.
        activity.let {
            if (it is BaseActivity) {
                it.removeListener(this)

                val toolbarLayout = it.getToolbar()
                // The toolbar returns to R.color.toolbar_background. A null toolbar is skipped.
                val originalColor = ContextCompat.getColor(it.baseContext, R.color.toolbar_background)
                toolbarLayout?.setBackgroundColor(originalColor)

                // From API 35 on, the status bar colour comes from the decor view background and
                // inset padding set by the listener, not from window.statusBarColor.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    // This replaces the header listener installed in onViewCreated, so later
                    // insets repaint with the status bar colour.
                    it.window.decorView.setOnApplyWindowInsetsListener { view, insets ->
                        applyWindowInsets(view, insets)
                    }
                } else {
                    // Below API 35 the colour is restored directly on the window.
                    it.window.statusBarColor = ContextCompat.getColor(it.baseContext, R.color.status_bar)
                }
            }
        }
        // Clears the listener before the view goes, so date callbacks no longer reach a fragment
        // without a view.
        dateManager.setListener(null)
        super.onDestroyView()
    }

    private fun applyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        // Uses the platform WindowInsets API, so it is only reached from the listeners set under
        // the API 35 check.
        val statusBarInsets = insets.getInsets(WindowInsets.Type.statusBars())
        // Only the top inset of the status bars and the bottom inset of the navigation bars are
        // used. Side insets give no padding.
        val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())

        // resources belongs to this fragment, so the listener resolves colours through it each
        // time insets are dispatched.
        view.setBackgroundColor(resources.getColor(R.color.status_bar, null))
        // Pads the decor view by the bar sizes so content stays clear of both bars. For example, a
        // top inset of 63 and a bottom inset of 48 give padding (0, 63, 0, 48).
        view.setPadding(0, statusBarInsets.top, 0, navigationBarInsets.bottom)

        // The insets are returned unchanged, so they continue on to the decor view's children.
        return insets
    }

    /**
     * Installed only by onViewCreated on API 35 and above, and replaced by applyWindowInsets in
     * onDestroyView.
     */
    private fun applyWindowInsetsHeader(view: View, insets: WindowInsets): WindowInsets {
        val statusBarInsets = insets.getInsets(WindowInsets.Type.statusBars())
        val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())

        // Same as applyWindowInsets, but uses the sport header colour while this fragment's view
        // exists.
        view.setBackgroundColor(resources.getColor(R.color.sport_header, null))
        view.setPadding(0, statusBarInsets.top, 0, navigationBarInsets.bottom)

        return insets
    }

    /**
     * Called from the click listener that onPrepareOptionsMenu sets on the calendar item's action
     * view.
     */
    private fun onMenuItemClick(item: MenuItem, view: View?) {
        if (dateManager.isShowing())
            dateManager.showPopup(item, null)
        dateManager.showPopup(item, null)
    }

    /**
     * Handles taps on the calendar item when it is shown as a plain menu item rather than through
     * its action view.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Matches the condition under which the calendar menu is inflated.
        if (DeviceUtils.isPortrait() || DeviceUtils.isTabletOrPhone()) {
            // A visible calendar handles any selected item, so other items can still reach it.
            if (dateManager.isShowing()) {
                dateManager.showPopup(item, null)
            }
            if (item.itemId == R.id.calendar_view) {
                dateManager.showPopup(item, null)
            }
        }
        // The super result is returned, so this method does not report the item as consumed.
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The super call comes first. The calendar item below is then updated on each menu
        // preparation.
        super.onPrepareOptionsMenu(menu)

        // The item is null when the calendar menu was not inflated.
        val item = menu.findItem(R.id.calendar_view)
        // The icon is rebuilt whenever the menu is prepared, so it follows the currently selected
        // day.
        if (item != null) item.setIcon(DateManager.createDayIcon())

        if (item != null && DeviceUtils.isTabletOrPhone()) {
            // The click listener is set on the action view only on the isTabletOrPhone path.
            // Without an action view, the failure is logged and the item has no custom handler.
            val calendarView = MenuItemCompat.getActionView(item)
            if (calendarView != null)
                calendarView.setOnClickListener { view: View? ->
                    onMenuItemClick(
                        item,
                        view
                    )
                }
            else Logger.d(
                Exception(
                    this.logTag()
                            + " : View to anchor on is null when preparing options menu, click listener not set properly due to this."
                )
            )
        }
    }

    /**
     * Runs after onCreateView, so the toolbar in this layout exists and viewModel has already been
     * built in onCreate.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity.let {
            // A host that is not a BaseActivity gets no listener, colours or action bar from here,
            // and onDestroyView skips it the same way.
            if (it is BaseActivity) {
                // Paired with removeListener in onDestroyView.
                it.addListener(this)
                val toolbarLayout = it.getToolbar()
                // Despite its name, this value is the sport header colour, which onDestroyView
                // replaces with toolbar_background.
                val originalColor = ContextCompat.getColor(it.baseContext, R.color.sport_header)
                toolbarLayout?.setBackgroundColor(originalColor)

                // Makes this layout's toolbar the activity's action bar while the fragment is
                // shown.
                it.setSupportActionBar(view.findViewById<Toolbar>(R.id.toolbar))

                // Same version split as in onDestroyView, but with the sport header colour.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    // The lambda's view parameter is the decor view, not the fragment view passed
                    // to onViewCreated.
                    it.window.decorView.setOnApplyWindowInsetsListener { view, insets ->
                        applyWindowInsetsHeader(view, insets)
                    }
                } else {
                    it.window.statusBarColor = ContextCompat.getColor(it.baseContext, R.color.sport_header)
                }
            }
        }

        // The title is set on every view creation. A null activity is skipped.
        activity?.title = getString(R.string.sport_listing_title)

        // Resynchronises when DateManager's date changed while this fragment had no view, for
        // example after navigating back.
        val currentDate = DateManager.getSelectedDate()

        // Equal dates skip the reload, so coming back without a date change keeps the filters and
        // list from onCreate's load.
        if (currentDate != viewModel.stateFlow.value.scheduleDate) {
            viewModel.setDate(currentDate)
            viewModel.resetFiltersAndLoad()
        }
    }

    companion object

}
