/*
 * Shows search results for the text typed into the main activity's search view, and shows a
 * background image when there is no query. Text changes go from MainActivity to
 * onSearchTextChanged and on to SearchResultPresenter.search. The presenter then calls back
 * showLoading, showResults, onSearchReady or onSearchError, which update the adapter, the
 * swipe-refresh spinner, the view state and the background. The adapter also holds a module list
 * from SettingsRepository, and syncPendingModules writes pending edits back to it. The query and
 * the pending modules survive recreation through the saved instance state. onAttach must set
 * mainActivity, and onCreate must build the presenter, before onCreateView uses both.
 */
package com.torlatra.app.search

import adapter.SearchAdapter
import adtech.AdTechCallback
import analytics.Analytics
import analytics.AnalyticsTracker
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import base.BaseFragment
import base.ViewState
import butterknife.BindView
import butterknife.ButterKnife
import com.torlatra.app.AnimationIds
import com.torlatra.app.AppContext
import com.torlatra.app.AppDrawables
import com.torlatra.app.Dimens
import com.torlatra.app.DeviceUtils
import com.torlatra.app.LayoutIds
import com.torlatra.app.Navigation
import com.torlatra.app.R
import com.torlatra.app.Strings
import com.torlatra.app.account.AccountManager
import com.torlatra.app.adapters.layoumanagers.TvLinearLayoutManager
import com.torlatra.app.adapters.layoumanagers.TvStaggeredGridLayoutManager
import com.torlatra.app.api.v2.TvApiException
import com.torlatra.app.api.v3.models.SearchResultItem
import com.torlatra.app.images.TvImageLoader
import com.torlatra.app.main.integration.MainActivity
import com.torlatra.app.main.integration.MainActivityBase
import com.torlatra.app.ui.ScreenOverlayView
import com.torlatra.app.ui.widgets.TvSwipeRefreshLayout
import com.torlatra.tvadtechimpl.TvAdBanner
import com.torlatra.tvadtechimpl.TvAdResizeListener
import com.torlatra.tvadtechimpl.placements.PlacementDetailsPanorama
import common.DataClearer
import common.EventBus
import decoration.ListDecorations
import di.FragmentComponent
import java.io.Serializable
import java.util.LinkedList
import javax.inject.Inject
import keyboard.KeyboardVisibility
import layout.LayoutManager
import presenter.SearchResultPresenter
import repository.SearchRepository
import app.api.search.LazySearchService
import settings.SettingsRepository
import tooltip.Tooltip
import utils.ScreenUtils

/**
 * Registered with the EventBus from onCreateView to onDestroyView. On ad-tech devices it is also
 * the ad manager's callback from onStart to onStop, so onAdResized only arrives while the fragment
 * is started.
 */
class SearchResultFragment : BaseFragment(), TvAdResizeListener, AdTechCallback, EventBus.EventBusListener {
    /**
     * ButterKnife binds these views in onCreateView, so they cannot be touched before that call.
     */
    @BindView(R.id.fragment_search_result_background)
    internal lateinit var mBackground: ImageView

    @BindView(R.id.search_recycler_view)
    internal lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.fragment_search_screen_overlay)
    internal lateinit var mScreenOverlay: ScreenOverlayView

    @BindView(R.id.ptr)
    internal lateinit var mSwipeRefreshLayout: TvSwipeRefreshLayout

    @Inject
    internal lateinit var mTvImageLoader: TvImageLoader

    /**
     * The repository, lazy search service and analytics are handed to the presenter in onCreate;
     * the other injected fields are used directly here.
     */
    @Inject
    internal lateinit var mSearchRepository: SearchRepository

    @Inject
    internal lateinit var mLazySearchService: LazySearchService

    @Inject
    internal lateinit var mAccountManager: AccountManager

    @Inject
    internal lateinit var settingsRepository: SettingsRepository

    @Inject
    internal lateinit var analytics: Analytics

    /**
     * Assigned in onAttach by casting the host activity; onCreateView and onStart depend on it.
     */
    lateinit var mainActivity: MainActivity

    lateinit var mSearchResultPresenter: SearchResultPresenter
    lateinit var mAdapter: SearchAdapter
    lateinit var mLayoutManager: LayoutManager
    /**
     * The last query applied or shown. It is saved under "query", restored in onCreateView and
     * compared ignoring case in onSearchTextChanged to skip repeated searches.
     */
    private var mQuery: String? = null
    /**
     * Read by the account listener; a sync runs only when this is non-null.
     */
    private var mPendingCallback: Runnable? = null
    private val mDisposables = us.a_2()
    private var mFadeAnimation: Animation? = null
    private var mProgressDialog: ProgressDialog? = null
    /**
     * Last known keyboard state, so overlay changes fire only on transitions; onStop resets it to
     * false.
     */
    private var mWasVisible: Boolean = false

    /**
     * Example: the calls true, true, false show the overlay once, do nothing on the second true,
     * then call onKeyboardClosed and hide the overlay.
     */
    private fun onKeyboardVisibilityChanged(visible: Boolean) {
        if (visible) {
            if (!mWasVisible) {
                // Keyboard appeared
                mScreenOverlay.show()
            }
        } else {
            if (mWasVisible) {
                // Keyboard dismissed
                mSearchResultPresenter.onKeyboardClosed()

                mScreenOverlay.hide()
            }
        }
        mWasVisible = visible
    }

    override fun injectComponent(component: FragmentComponent) {
        component.inject(this)
    }

    /**
     * Only a panorama placement adds a bottom margin equal to the ad's content height, so the list
     * ends above the banner; onStart sets the margins back to zero.
     */
    override fun onAdResized(adTechBanner: TvAdBanner, contentHeight: Int) {
        if (adTechBanner.placement is PlacementDetailsPanorama) {
            ScreenUtils.setMargins(mRecyclerView, 0, 0, 0, contentHeight)
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // A host that is not a MainActivity fails here with a clearer message instead of failing
        // later.
        try {
            mainActivity = activity as MainActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("Expected activity to be MainActivity!")
        }

    }

    override fun onCreate(savedInstances: Bundle?) {
        super.onCreate(savedInstances)

        // Loaded once and reused by animateBackground each time the background is shown.
        mFadeAnimation = AnimationUtils.loadAnimation(activity, AnimationIds.background_animation)
        // The presenter gets this fragment as its view, and its callbacks arrive at the overrides
        // below.
        mSearchResultPresenter = SearchResultPresenter(this, mSearchRepository, mLazySearchService, analytics)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstances: Bundle?): View? {
        val layout = inflater.inflate(LayoutIds.fragment_search_result, container, false) as ViewGroup

        ButterKnife.bind(this, layout)
        // Initialize the recycler view
        mRecyclerView.setHasFixedSize(false)

        resetRecyclerPadding()

        mAdapter = SearchAdapter(mRecyclerView, LayoutIds.search_result_item, analytics)
        // From here on, each search text change in the activity is routed to onSearchTextChanged.
        mainActivity.setOnSearchTextChangedListener { onSearchTextChanged(it) }

        // Saved pending modules are restored together with their modified flag, so unsaved edits
        // survive recreation. Otherwise the adapter starts from the modules stored in settings.
        if (savedInstances != null) {
            mQuery = savedInstances.getString("query")
            @Suppress("UNCHECKED_CAST")
            val pendingModules = savedInstances.getSerializable("pending_modules") as List<String>?
            if (pendingModules != null) {
                mAdapter.setPendingModules(pendingModules, savedInstances.getBoolean("pending_modules_modified"))
            } else {
                mAdapter.setModules(settingsRepository.getModules())
            }
        } else {
            mAdapter.setModules(settingsRepository.getModules())
        }
        // A two-column staggered grid is used only when neither the TV layout manager nor a tablet
        // applies; all other devices get a linear manager.
        mLayoutManager = if (!DeviceUtils.useTvRecyclerViewManager() && !DeviceUtils.isTablet()) {
            TvStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        } else {
            TvLinearLayoutManager(activity).setFocusOnScreen(false)
        }
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = mLayoutManager as RecyclerView.LayoutManager

        // Set item decoration.
        // On tablets with ad tech, use a fixed offset instead
        var offset = resources.getDimension(Dimens.search_list_offset).toInt()
        // Ad-tech tablets replace the dimension offset with a fixed 100dp.
        if (DeviceUtils.useTvAdtech() && DeviceUtils.isTablet()) {
            offset = ScreenUtils.dpToPx(100f).toInt()
        }
        mRecyclerView.addItemDecoration(
            ListDecorations.Builder()
                .setIncludeEdges(true)
                .setSpacing(resources.getDimension(Dimens.search_list_spacing).toInt())
                .setOffset(offset)
                .build()
        )

        // Handle clicks on the background image
        mBackground.setOnClickListener { this.onSearchButtonClicked(it) }

        // Load default image if required.
        if (AppContext.getRemoteConfig().getSearchConfig().isBackgroundImageEnabled()) {
            mTvImageLoader.loadDrawable(AppDrawables.search_background, mBackground)
        }

        // Paired with unregister in onDestroyView, so each view lifetime registers once.
        EventBus.getInstance().register(this)

        // Disable swipe-to-refresh functionality
        mSwipeRefreshLayout.isEnabled = false

        // Runs after the adapter and layout manager exist, so restored state can be shown at once.
        mSearchResultPresenter.restoreState(savedInstances)

        // Register an account listener
        val subscription = mAccountManager
            .observeEvents()
            .subscribeOn(rt.a_2.b())
            .observeOn(ts.a_2.a())
            .subscribe(
                { event ->
                    val callback = mPendingCallback
                    // A sync needs all three conditions: an account Changed event, unsaved module
                    // edits and a pending callback.
                    if (event is AccountManager.AccountEvent.Changed && mAdapter.isModified() && callback != null) {
                        syncPendingModules(callback)
                    }
                },
                { }
            )
        // The subscription is held here and released by d() in onDestroy.
        mDisposables.b(subscription)

        return layout
    }

    override fun onDestroy() {
        mDisposables.d()

        super.onDestroy()
    }

    override fun onDestroyView() {
        mSearchResultPresenter.destroy()

        EventBus.getInstance().unregister(this)

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Each resume passes an empty string to updateQuery.
        searchWithEmptyQuery()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("query", mQuery)
        // If state is saved before onCreateView has assigned mAdapter, the lateinit access throws.
        // Then only the query is saved.
        try {
            val pendingModules = mAdapter.getPendingModules()
            outState.putSerializable("pending_modules", pendingModules as Serializable)
            outState.putBoolean("pending_modules_modified", mAdapter.isModified())
        } catch (e: UninitializedPropertyAccessException) {
            // Nothing to save
        }

    }

    override fun onStart() {
        super.onStart()

        AnalyticsTracker.sendScreenView(AppContext.getString(Strings.analytics_screen_search))
        analytics.trackSearchOpened()

        if (DeviceUtils.isMobile()) {
            // On Mobile, make sure the recycler has no amount of padding.
            resetRecyclerPadding()
        }

        // The tooltip is scheduled only while the stored flag still asks for it.
        if (activity != null && DataClearer.shouldShowSearchTooltip(activity)) {
            scheduleTooltipDisplay()
        }

        // Non-mobile devices reload the module list from settings and redraw the whole list.
        if (!DeviceUtils.isMobile()) {
            // Put back the pending module items into the adapter
            mAdapter.setModules(settingsRepository.getModules())
            mAdapter.notifyDataSetChanged()
        }

        // Reset the recycler view margins
        ScreenUtils.setMargins(mRecyclerView, 0, 0, 0, 0)

        // With ad tech, configureMainLayout waits for layout so the measured width is valid before
        // the search view is sized.
        if (DeviceUtils.useTvAdtech()) {
            ScreenUtils.runOnLayout(view) { configureMainLayout() }
        } else {
            mainActivity.showSearchView()
        }

        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Asks for the soft keyboard on the activity's focused view.
        imm.showSoftInput(mainActivity.currentFocus, 0)

        registerKeyboardListener()

        // If we have a query, apply that
        if (!TextUtils.isEmpty(mQuery) && mAdapter.getResultCount() == 0) {
            applyQuery(mQuery)
        }

        // If there is no query, show the background
        if (TextUtils.isEmpty(mQuery)) {
            setBackgroundVisible(true)
        } else {
            setBackgroundVisible(false)
        }

        // Register ad callback
        if (adManager != null && DeviceUtils.useTvAdtech()) {
            adManager!!.addTvAdtechAdCallback(this)
        }
    }

    override fun onStop() {
        // Non-mobile devices save pending modules and reload the adapter only after the save
        // succeeds.
        if (!DeviceUtils.isMobile()) {
            syncPendingModules(Runnable { this.refreshAdapterContents() })
        }
        animateBackground(false)
        mRecyclerView.layoutAnimation = null
        // Cleared so the next keyboard opening counts as a transition and shows the overlay.
        mWasVisible = false

        (activity as MainActivity).hideSearchView()

        // Remove ad callback
        if (adManager != null && DeviceUtils.useTvAdtech()) {
            adManager!!.removeTvAdtechAdCallback(this)
        }

        super.onStop()
    }

    override fun onSearchError() {
        mSwipeRefreshLayout.isRefreshing = false

        setBackgroundVisible(false)

        // Empties the list but keeps mQuery, so a retry or restart still knows the failed query.
        mAdapter.setResults(LinkedList(), mQuery)
        setViewState(ViewState.ERROR)
    }

    override fun onSearchReady() {
        mSwipeRefreshLayout.isRefreshing = false
        setViewState(ViewState.READY)
    }

    override fun onSearchIdle() {
        // NOOP
    }

    override fun onSearchCancelled() {
        // NOOP
    }

    override fun onRetryRequested() {
        // A retry uses the activity's current search text, not mQuery.
        val query = mainActivity.getSearchQuery()
        mSearchResultPresenter.search(query)
    }

    override fun showLoading() {
        mSwipeRefreshLayout.isRefreshing = true
    }

    override fun showResults(results: List<SearchResultItem>, query: String, skipAnimation: Boolean) {
        // The layout animation is loaded only when none is set and skipAnimation is false. onStop
        // sets it back to null, so the first results after each start animate again.
        if (mRecyclerView.layoutAnimation == null && !skipAnimation) {
            val resId = AnimationIds.search_results_layout_animation
            val anim = AnimationUtils.loadLayoutAnimation(context, resId)
            mRecyclerView.layoutAnimation = anim
        }

        mQuery = query
        mAdapter.setResults(results, query)
        mRecyclerView.adapter!!.notifyDataSetChanged()
        if (mRecyclerView.layoutAnimation != null) {
            mRecyclerView.scheduleLayoutAnimation()
        }

        // Only an empty result list sets NO_CONTENT here; non-empty results leave the view state
        // to onSearchReady.
        if (results.isEmpty()) {
            // Update the swipe refresh layout if empty
            mSwipeRefreshLayout.isRefreshing = false
            setViewState(ViewState.NO_CONTENT)
        }
        setBackgroundVisible(false)
    }

    private fun onSearchButtonClicked(view: View) {
        AnalyticsTracker.sendEvent(
            AppContext.getString(
                Strings.analytics_category_search
            ), AppContext.getString(Strings.analytics_action_background)
        )

        analytics.logEvent(AppContext.getString(Strings.analytics_event_background))

        val intent = Navigation.createSearchBackgroundIntent()
        val activity = activity
        // Goes through MainActivityBase.openIntent when the host supports it, and falls back to
        // startActivity otherwise.
        if (activity is MainActivityBase) {
            activity.openIntent(intent)
        } else {
            startActivity(intent)
        }
    }

    /**
     * Passes the measured fragment width to the main activity and shows the search view.
     */
    private fun configureMainLayout() {
        // Make sure we measure the view width accurately
        val width = requireView().measuredWidth
        mainActivity.setSearchViewSize(
            width,
            ScreenUtils.dpToPx(100f).toInt()
        )
        mainActivity.showSearchView()
    }

    /**
     * A null or empty query never reaches the presenter: the background comes back, the spinner
     * stops and the state becomes READY.
     */
    fun applyQuery(query: String?) {
        mQuery = query
        if (!TextUtils.isEmpty(query)) {
            mSearchResultPresenter.search(query)
        } else {
            setBackgroundVisible(true)
            mSwipeRefreshLayout.isRefreshing = false
            setViewState(ViewState.READY)
        }
    }

    private fun onSearchTextChanged(query: String?) {
        // Searches only while visible and when the text differs from mQuery ignoring case.
        // Example: "Cats" after "cats" starts no search.
        if (isVisible && !query.equals(mQuery, ignoreCase = true)) {
            insertPlaceholderItem()
            mSearchResultPresenter.search(query)
        }
    }

    private fun refreshAdapterContents() {
        mAdapter.setModules(settingsRepository.getModules())
        mAdapter.notifyDataSetChanged()
    }

    private fun resetRecyclerPadding() {
        mRecyclerView.setPadding(0, 0, 0, 0)
    }

    /**
     * Returns without running cb when nothing is modified. On success the dialog is dismissed and
     * then cb runs. On failure a toast shows the error reason from TvApiException, the dialog is
     * dismissed, and cb is not run.
     */
    fun syncPendingModules(cb: Runnable) {
        if (!mAdapter.isModified()) {
            return
        }

        mProgressDialog = ScreenUtils.createProgressDialog(activity)

        if (mProgressDialog != null) {
            mProgressDialog!!.show()
        }

        settingsRepository
            .saveModules(mAdapter.getPendingModules())
            .p(rt.a_2.b())
            .k(ts.a_2.a())
            .subscribe({ runCallbackAfterDismiss(cb) }, { throwable ->
                val error = TvApiException(throwable)
                AppContext.showToast(error.errorReason.resId)
                dismissProgressDialog()
            })
    }

    private fun runCallbackAfterDismiss(callback: Runnable) {
        dismissProgressDialog()
        callback.run()
    }

    /**
     * An IllegalArgumentException from cancel is swallowed, so a failed dismissal cannot break the
     * save callbacks.
     */
    private fun dismissProgressDialog() {
        if (mProgressDialog != null) {
            try {
                mProgressDialog!!.cancel()
            } catch (ex: IllegalArgumentException) {
                // ignore.
            }

        }
    }

    private fun registerKeyboardListener() {
        KeyboardVisibility.setListener(activity) { isOpen -> onKeyboardVisibilityChanged(isOpen) }
    }

    /**
     * Scrolls the layout manager with scrollTo(0, 1) before each new search from
     * onSearchTextChanged.
     */
    private fun insertPlaceholderItem() {
        if (mLayoutManager.getFirstVisiblePosition() == 0) {
            mLayoutManager.scrollTo(0, 1)
        } else {
            mLayoutManager.scrollTo(0, 1)
        }
    }

    private fun searchWithEmptyQuery() {
        updateQuery("")
    }

    /**
     * The hardware layer is used only while the fade runs, and a running animation is never
     * restarted. When hiding, the animation is cleared and the layer type is reset on a later
     * frame through post.
     */
    private fun animateBackground(visible: Boolean) {
        if (visible && mBackground.animation == null) {
            mBackground.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            mBackground.startAnimation(mFadeAnimation)
        } else {
            mBackground.post { this.clearBackgroundLayerType() }
            mBackground.clearAnimation()
        }
    }

    private fun clearBackgroundLayerType() {
        mBackground.setLayerType(View.LAYER_TYPE_NONE, null)
    }

    /**
     * Visibility and animation change together, so a hidden background never keeps a hardware
     * layer or a running fade.
     */
    private fun setBackgroundVisible(visible: Boolean) {
        if (visible) {
            mBackground.visibility = View.VISIBLE
            animateBackground(true)
        } else {
            mBackground.visibility = View.GONE
            animateBackground(false)
        }

    }

    private fun scheduleTooltipDisplay() {
        // Posts to the calling thread's looper with a 500 ms delay; showTooltip re-checks the
        // fragment state when it runs.
        Handler().postDelayed({ this.showTooltip() }, 500)
    }

    private fun showTooltip() {
        // Nothing happens once the fragment is detached.
        if (activity == null) {
            return
        }

        // If the fragment is already hidden, the stored flag is turned off so the tooltip is never
        // scheduled again. Otherwise it is anchored to the search view with offsets of 0 and 20dp.
        if (!isVisible) {
            DataClearer.setShowSearchTooltip(activity, false)
            return
        }

        Tooltip(
            activity,
            Strings.search_tooltip_title,
            Strings.search_tooltip_text
        ).show(
            mainActivity.getSearchView(), // Anchor
            0,
            ScreenUtils.dpToPx(20f)
        )
    }

    companion object
}
