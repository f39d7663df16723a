/*
 * Shows a paged listing in a RecyclerView, fed by a view model's UI state flow, and routes item
 * taps to an injected DetailsEvents navigator. onCreate injects dependencies and hands the
 * navigator to the view model. onViewCreated builds and seeds the adapter, requests further pages
 * when the list is scrolled to its end, and starts StateCollector, which switches views and
 * submits items for each state. onStart rebinds the list, and ad rows get a separate payload
 * update.
 */
package app.play.listing

import ads.adapter.ListingAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.placement.AdItem
import app.details.view.DetailsEvents
import app.play.di.PlayFragmentModule
import app.ui.pager.ContainerVisibility
import com.torlatra.app.App
import com.torlatra.app.LayoutIds
import com.torlatra.app.StringIds
import com.torlatra.app.ViewIds
import com.torlatra.app.common.integration.BaseActivity
import javax.inject.Inject
import kotlinx.coroutines.launch
import playstart2.PlayStartListingViewModel

class PlayStartListingFragment : Fragment(), ContainerVisibility {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject lateinit var navigator: DetailsEvents

    internal var adapter: ListingAdapter? = null
    private var initialized = false
    internal var loadingMore = false

    /**
     * The view model is created on first access from the injected factory, so it must not be read
     * before onCreate has run the injection.
     */
    internal val viewModel: PlayStartListingViewModel by lazy { createViewModel(this) }

    companion object {
        private fun createViewModel(fragment: PlayStartListingFragment): PlayStartListingViewModel {
            return ViewModelProvider(
                fragment,
                fragment.viewModelFactory
            )[PlayStartListingViewModel::class.java]
        }
    }

    /**
     * Reports the view model's isLoadingDisabled value.
     */
    override val isEnabled: Boolean
        get() = viewModel.isLoadingDisabled()

    fun refreshAll() {
        refreshAdapter()
        refreshVisibleItems()
    }

    private fun refreshAdapter() {
        adapter?.let { adapter ->
            if (adapter.currentList.isNotEmpty()) {
                // Skipped for an empty list, where there is nothing to rebind.
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun refreshVisibleItems() {
        adapter?.let { adapter ->
            adapter.currentList.forEachIndexed { index, item ->
                if (item is AdItem) {
                    // A non-null payload lets the adapter do a partial rebind of each AdItem row
                    // in place instead of a full bind.
                    adapter.notifyItemChanged(index, Bundle())
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        App.appComponent(requireContext())
            .playStartListingComponent(PlayFragmentModule(this))
            .inject(this)

        // Passed after injection, before onViewCreated calls initialize and load.
        viewModel.navigator = navigator
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutIds.fragmentPlayStartListing, container,false)
    }

    override fun onDestroyView() {
        // Registered in onViewCreated and removed here, so the activity holds no listener for a
        // destroyed view.
        if (activity is BaseActivity) {
            (activity as BaseActivity).removeListener(this)
        }
        // Dropped with the view; StateCollector's submitList then does nothing through the
        // null-safe call.
        adapter = null

        viewModel.onCleared()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        refreshAll()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (activity is BaseActivity) {
            (activity as BaseActivity).addListener(this)
        }
        activity?.setTitle(StringIds.listingTitle)

        if (!initialized) {
            val recyclerView = view.findViewById<RecyclerView>(ViewIds.recyclerView)
            val progressBar = view.findViewById<ProgressBar>(ViewIds.progressBar)
            val errorLayout = view.findViewById<LinearLayout>(ViewIds.errorLayout)

            // Seeded with the items already held in the UI state, so a recreated view shows them
            // before the next emission.
            adapter = ListingAdapter { inventoryCode -> navigator.onSelect(inventoryCode) }
                .apply { submitList(viewModel.uiState.value.items) }
            recyclerView.adapter = adapter
            // Caches up to ten off-screen views and keeps up to ten recycled holders of view type
            // 0.
            recyclerView.setItemViewCacheSize(10)
            recyclerView.recycledViewPool.setMaxRecycledViews(0, 10)

            val layoutManager = LinearLayoutManager(context)
            layoutManager.initialPrefetchItemCount = 5
            recyclerView.layoutManager = layoutManager

            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // Request the next page once the end of the list comes into view
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val totalItems = layoutManager.itemCount
                    val endPosition = layoutManager.findLastVisibleItemPosition()

                    // With last visible 11 of 12 items, the last item is in view and triggers a
                    // load; the endPosition check skips an empty or unlaid-out list, where
                    // positions are -1.
                    if (!loadingMore && endPosition >= totalItems - 1 && endPosition >= 0) {
                        // StateCollector sets loadingMore from endReached, so no further pages are
                        // requested once the end is reached.
                        viewModel.loadMore()
                    }
                }
            })

            // Collection runs in the view's lifecycle scope, so it is cancelled when the
            // view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.uiState.collect(
                    StateCollector( progressBar, errorLayout, recyclerView, this@PlayStartListingFragment )
                )
            }

            recyclerView.scrollToPosition(0)
        }

        // Runs on each view creation, after the adapter and collector are set up.
        viewModel.initialize()
        viewModel.load()
    }
}
