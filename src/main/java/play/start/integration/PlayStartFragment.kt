/*
 * Hosts a play-start screen with two Compose areas, a provider carousel and a filter row with an
 * order dialog, above a child container that switches between a listing fragment and a filtered
 * fragment. onCreate injects the view-model factory and navigator, and this must happen before the
 * lazy viewModel is first read. onViewCreated resets view-model state and shows the listing. It
 * then collects the view model's filter map while the view is started, showing the filtered child
 * when the map has entries and the listing when it is empty. Bundles passed to updateArguments or
 * applyArguments become view-model filters, which come back through that same collector.
 */
package play.start.integration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.playstart.PlayStartModule
import app.filter.FilterKey
import app.filters.order.OrderFilterDialog
import playstart.PlayStartFilteredFragment
import app.play.listing.PlayStartListingFragment
import app.playstart.PlayStartViewModel
import app.theme.TvnuTheme
import app.playstart.ui.PlayStartFilterRowComposable
import app.ui.pager.ContainerVisibility
import app.ui.dialog.DialogSurface
import com.torlatra.app.core.ui.composables.components.PlayProviderCarousel
import com.torlatra.app.App
import com.torlatra.app.LayoutIds
import com.torlatra.app.StringIds
import com.torlatra.app.ViewIds
import com.torlatra.app.common.integration.BaseActivity
import kotlinx.coroutines.launch
import playprovider.filter.PlayProviderFilterView
import java.util.Locale
import javax.inject.Inject

class PlayStartFragment: Fragment(), ContainerVisibility {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var navigator: PlayProviderFilterView
    /**
     * Lazy creation needs viewModelFactory, so the first read must come after the inject call in
     * onCreate.
     */
    private val viewModel: PlayStartViewModel by lazy { ViewModelProvider(this, viewModelFactory)[PlayStartViewModel::class.java] }
    /**
     * Tag of the child that is shown now; it is null until the first showFragment, so that first
     * call only adds a fragment.
     */
    private var currentTag: String? = null
    /**
     * Last filter map acted on; an emission equal to it is ignored, so re-collecting on each start
     * does not swap children again.
     */
    private var filtersSet: HashMap<String, ArrayList<String>>? = null

    companion object {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewLayout = inflater.inflate(LayoutIds.fragmentPlayStart, container, false)
        val categoryList = viewLayout.findViewById<ComposeView>(ViewIds.carouselView)
        val composeView = viewLayout.findViewById<ComposeView>(ViewIds.filterRowView)
        // The carousel is composed only when the state holds at least one item.
        categoryList.setContent {
            TvnuTheme{
                DialogSurface{
                    val state by viewModel.state.collectAsState()
                    val carousel = state.carousel
                    val categoryState = rememberLazyListState()
                    if (carousel.isNotEmpty()) {
                        PlayProviderCarousel(
                            lazyRowState = categoryState,
                            items = carousel
                        )
                    }
                }
            }
        }
        composeView.setContent {
            TvnuTheme{
                DialogSurface{
                    val state by viewModel.state.collectAsState()
                    val state1 = rememberScrollState()
                    PlayStartFilterRowComposable(
                        scrollState = state1,
                        state = state,
                        orderFilterDialog = state.orderFilterDialog
                    )
                    // Dialog visibility is a mutable value inside the view-model state. Both close
                    // and confirm reset it, and confirm also passes the chosen order to
                    // onOrderFilterChange.
                    if (state.orderFilterDialog.value) {
                        OrderFilterDialog(
                            selected = state.orderFilter,
                            onClose = { state.orderFilterDialog.value = false },
                            onConfirm = { order ->
                                state.orderFilterDialog.value = false
                                state.onOrderFilterChange(order)
                            }
                        )
                    }
                }
            }
        }
        return viewLayout
    }

    /**
     * Undoes the addListener call made in onViewCreated, so registration follows the view's
     * lifetime.
     */
    override fun onDestroyView() {
        (activity as? BaseActivity)?.removeListener(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? BaseActivity)?.addListener(this)
        activity?.setTitle(StringIds.playStartTitle)
        // Reset comes before showFragment, which reads hasOrderFilter and orderFilter from this
        // state.
        viewModel.resetState()
        showFragment(
            tag = "PlayStartListing",
            filtersSet = hashMapOf()
        )
        viewModel.init()
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED and is cancelled when it
            // drops below that.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.filters.collect { filters ->
                    if (filters != filtersSet) {
                        filtersSet = filters
                        // For example, a map with one genre entry selects PlayStartFiltered, and
                        // an empty map selects PlayStartListing.
                        val nextTag = if (filters.isNotEmpty()) "PlayStartFiltered" else "PlayStartListing"
                        showFragment(
                            tag = nextTag,
                            filtersSet = filters
                        )
                    }
                }
            }
        }
    }

    override val isEnabled: Boolean
        get() = viewModel.handleBackPressed()

    fun updateArguments(bundle: Bundle) {
        // Defers applying the bundle until this fragment is at least started.
        lifecycleScope.launchWhenStarted {
            applyArguments(bundle)
        }
    }

    fun applyArguments(bundle: Bundle) {
        arguments = bundle
        if (arguments == null) return

        // A missing value turns into the text "null" and maps to "". For example, "Serier" becomes
        // "series", "FILM" becomes "movie", and anything else becomes "".
        val programType = requireArguments().getString("programType").toString().lowercase(Locale.ROOT)
        val type: String = if (programType == "serier") "series" else if (programType == "film") "movie" else ""

        val genreNames: String = requireArguments().getString("genreNames") ?: ""
        viewModel.updateFilters(type, genreNames)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Builds the screen's component with a module tied to this fragment and fills the injected
        // fields used on the next line.
        App.appComponent(requireContext()).playStartComponent(PlayStartModule(this)).inject(this)

        viewModel.navigator = navigator
    }

    private fun showFragment(tag: String, filtersSet: HashMap<String, ArrayList<String>>) {
        // The caller's map is changed in place, gaining an order-by entry that holds the order
        // filter's name.
        if (viewModel.state.value.hasOrderFilter) {
            filtersSet[FilterKey.OrderByKey.key] = arrayListOf(viewModel.state.value.orderFilter.name)
        }
        val fragment = childFragmentManager.findFragmentByTag(tag)

        // When the same tag is shown again, only the filtered child receives the new map; the
        // listing is left untouched.
        if (currentTag == tag) {
            if (fragment is PlayStartFilteredFragment) {
                fragment.updateArguments(Bundle().apply {
                    putSerializable(FilterKey.FiltersSetKey.key, filtersSet)
                })
            }
            return
        }

        val transaction = childFragmentManager.beginTransaction()
        currentTag?.let { currentTag ->
            val previousFragment = childFragmentManager.findFragmentByTag(currentTag)

            // Going from filtered back to listing removes the filtered child, so the next filtered
            // view is created fresh from its bundle. Every other switch only hides the previous
            // child and keeps it.
            if (currentTag == "PlayStartFiltered" && tag == "PlayStartListing") {
                previousFragment?.let {
                    transaction.remove(previousFragment)
                }
            } else {
                previousFragment?.let {
                    transaction.hide(previousFragment)
                }
            }
        }

        if (fragment != null) {
            transaction.show(fragment)
            // This flushes transactions that were committed earlier; the show added above is not
            // committed until the end of this method.
            childFragmentManager.executePendingTransactions()

            // A listing that already exists is refreshed each time it is shown again.
            if (fragment is PlayStartListingFragment) {
                fragment.refreshAll()
            }
        } else {
            val newFragment = when (tag) {
                "PlayStartListing" -> PlayStartListingFragment()
                "PlayStartFiltered" -> PlayStartFilteredFragment.newInstance(Bundle().apply {
                    putSerializable(FilterKey.FiltersSetKey.key, filtersSet)
                })

                else -> throw IllegalArgumentException("Unknown tag: $tag")
            }
            transaction.add(
                ViewIds.fragmentContainer,
                newFragment,
                tag
            )
        }

        // The tag is recorded before the asynchronous commit, so the next call compares against it
        // even if the transaction has not run yet.
        currentTag = tag
        transaction.commit()
    }
}
