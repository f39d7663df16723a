/*
 * Base for ad-aware fragments. On attach it builds a FragmentComponent from the activity's
 * component and hands it to the subclass's injectComponent. It also keeps the shared list views
 * and small helpers for the loading state, a state label in place of the list, broadcast details,
 * visibility checks and ad padding. Subclasses fill the protected fields, and the refresh and
 * state helpers skip any field still null.
 */
package base

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di.FragmentComponent
import app.di.modules.FragmentModule
import com.torlatra.app.App
import com.torlatra.app.IntentFactory
import com.torlatra.app.StringIds
import com.torlatra.app.api.v2.models.Broadcast
import com.torlatra.app.api.v2.models.Category
import com.torlatra.tvadtechimpl.adapters.TvAdFragment
import lists.ListState
import states.ViewState

/**
 * The ad-aware fragment that screens injected through FragmentComponent extend: each subclass
 * injects itself in injectComponent, which runs on attach, before onCreate reads any injected
 * member. List screens keep their list, its layout manager, refresh layout and category here.
 */
abstract class BaseFragment : TvAdFragment() {

    @JvmField
    protected var recyclerView: RecyclerView? = null

    @JvmField
    protected var layoutManager: ListState? = null

    @JvmField
    protected var refreshLayout: SwipeRefreshLayout? = null

    @JvmField
    protected var category: Category? = null

    private var stateLabel: TextView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each attach builds a new FragmentComponent with a fresh FragmentModule, so a fragment
        // that is attached again is injected again.
        injectComponent(App.activityComponent(requireActivity()).fragmentComponent(FragmentModule()))
    }

    protected abstract fun injectComponent(component: FragmentComponent)

    override fun onDestroyView() {
        // The label belongs to the view being destroyed; clearing it makes showContentState create
        // a new one for the next view.
        stateLabel = null
        super.onDestroyView()
    }

    /** A search term the user submitted while this screen was shown. */
    open fun onSearchSubmitted(s: String) {
    }

    open fun setRefreshing(refreshing: Boolean) {
        refreshLayout?.isRefreshing = refreshing
    }

    /** Whether the screen reloads by itself when it comes back. */
    open fun isAutoRefreshEnabled(): Boolean = false

    /** Loads the screen's content again. */
    open fun reload() {
    }

    protected fun showLoadingIndicator() {
        refreshLayout?.isRefreshing = true
    }

    protected fun hideLoadingIndicator() {
        refreshLayout?.isRefreshing = false
    }

    /** Shows the list when it is ready, else a loading, empty or error line in its place. */
    protected fun showContentState(state: ViewState) {
        val root = view as? ViewGroup ?: return
        // INVISIBLE, not GONE, keeps the list's layout space while the label is shown.
        recyclerView?.visibility = if (state == ViewState.READY) View.VISIBLE else View.INVISIBLE
        // The label is created and added to the root once per view, then reused.
        val label = stateLabel ?: TextView(root.context).also {
            stateLabel = it
            root.addView(it)
        }
        when (state) {
            ViewState.LOADING -> label.setText(StringIds.loading)
            ViewState.NO_CONTENT -> label.setText(StringIds.emptyDescription)
            ViewState.ERROR -> label.setText(StringIds.errorMessage)
            else -> Unit
        }
        // READY hides the label. Any other state shows it, and a state not listed above keeps the
        // previous text.
        label.visibility = if (state == ViewState.READY) View.GONE else View.VISIBLE
    }

    /** Opens the broadcast's details; [visibleCount] is how many broadcasts the list shows. */
    protected fun openBroadcastDetails(broadcast: Broadcast, visibleCount: Int) {
        startActivity(IntentFactory.getBroadcastDetailsIntent(requireContext(), broadcast.id))
    }

    /** Whether the screen is hidden or covered, so the user can't see it. */
    protected fun isObscured(): Boolean {
        val root = view
        // isShown is false when the root or any ancestor is not visible, or when the root is not
        // attached to a window.
        return isHidden || (root != null && !root.isShown)
    }

    /** Moves the list down by the height of the panorama ad above it. */
    protected fun adjustForPanoramaAd(list: RecyclerView, adHeight: Int) {
        // Only the top padding changes, and it is replaced rather than added, so calling this
        // again with the same height leaves the list in place.
        list.setPadding(list.paddingLeft, adHeight, list.paddingRight, list.paddingBottom)
    }
}
