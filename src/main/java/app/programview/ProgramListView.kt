/*
 * Shows a program list in a RecyclerView. bind attaches the view binding and picks a layout: a
 * linear list on phones and a grid of SPAN_COUNT columns on tablets. showContent then builds a
 * delegating adapter and fills it with one header row, followed by the programs with sponsored
 * items inserted at their positions. Loading and error states toggle the header's progress
 * indicator and the progress bar, and the header's action button calls the model's refresh. The
 * binding is set by bind and cleared by unbind, so every display call must fall between them.
 */
package app.programview

import app.ui.carousel.DelegatingCarouselAdapter as CompositeDelegateAdapter
import ads.placement.AdItem
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.result.Result
import app.ui.items.UiItem
import app.ui.binding.RecyclerProgressBinding
import app.ads.list.AdCarouselItem
import com.torlatra.app.DeviceUtils
import com.torlatra.app.adapters.layoumanagers.TvGridLayoutManager
import com.torlatra.tvadtechimpl.placements.PlacementSponsorPanorama
import app.programlist.presentation.ProgramListUiModel
import app.promo.SponsoredCardItem as ProgramListHeaderItem
import app.ui.composables.ProgramCardAdapterDelegate as ProgramListDelegate
import app.ui.composables.ProgramHeaderAdapterDelegate as ProgramListHeaderDelegate

class ProgramListView(private val context: Context) : ui.ProgramListView {
    /**
     * Null outside the bind/unbind window; every view method reads it through getBinding.
     */
    private var binding: RecyclerProgressBinding? = null

    /**
     * Valid only between bind and unbind; calling outside that window throws.
     */
    private fun getBinding(): RecyclerProgressBinding = binding!!

    /**
     * Reassigned by setUp on every showContent; showEmpty checks isInitialized because it can run
     * before any content was shown.
     */
    private lateinit var adapter: CompositeDelegateAdapter

    override fun showLoading() {
        getBinding().header.progressIndicator.visibility = View.VISIBLE
    }

    private fun renderProgramLists(state: Result.Idle<ProgramListUiModel>) {
        // A missing program list fails hard here instead of rendering an empty screen.
        val programList = state.value.programList ?: throw IllegalStateException("ProgramListUiModel#programList cannot be null")
        val sponsoredItems = state.value.ads

        // Create the list of header rows
        val headerRow = listOf(
            ProgramListHeaderItem(
                title = programList.title,
                subtitle = programList.subtitle,
                description = programList.description,
                isAdvertisement = programList.isAdvertisement,
                iconUrl = programList.icon.url,
                linkText = programList.linkText,
                onLinkClicked = programList.onLinkClicked
            )
        )
        // A new mutable list, so ads can be inserted without touching the model's programs.
        val programList2 = programList.programs.toMutableList<UiItem>()
        // Filter sponsored items to include only those with a position >= 0
        sponsoredItems.filter { it.viewData.position >= 0 }
            .sortedWith(ProgramOrderComparator()) // Sort in ascending order
            .reversed() // Insert from the highest position down
            .forEach { item ->
                val position = item.viewData.position
                // Inserting from the highest position down keeps earlier inserts from shifting
                // lower targets. With three programs and ads at 1 and 3, the ad at 3 goes in
                // first, giving P0 P1 P2 Ad, then the ad at 1, giving P0 Ad P1 P2 Ad. A position
                // equal to the current size appends, and a larger one is skipped.
                if (position in 0..programList2.size) { // Ensure valid insertion point
                    programList2.add(position, AdItem(metaData = item.metaData, viewData = item.viewData))
                }
            }
        // Make changes in Adapter
        adapter.items = headerRow + programList2

        // Notify Adapter about the changes
        adapter.notifyDataSetChanged()
    }

    /**
     * Orders ascending by viewData.position; the caller reverses the result to insert in
     * descending order.
     */
    class ProgramOrderComparator : Comparator<AdItem> {
        override fun compare(o1: AdItem, o2: AdItem): Int {
            return compareValues(o1.viewData.position, o2.viewData.position)
        }
    }


    override fun showContent(uiModel: ProgramListUiModel) {
        // Rebuilds the adapter and the button listener, so each render fills a fresh adapter.
        setUp(uiModel)
        renderProgramLists(Result.Idle(uiModel))
    }

    /** Nothing is loaded yet, so a list already set up shows no rows. */
    override fun showEmpty() {
        if (::adapter.isInitialized) {
            adapter.items = emptyList()
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Replaces the listener from setUp so that the retry uses the failed result's model.
     */
    override fun showError(uiState: Result.Failure<ProgramListUiModel>) {
        getBinding().progressBar.visibility = View.VISIBLE
        // The failed model carries the retry.
        getBinding().header.actionButton.setOnClickListener { uiState.value.onRefresh() }
    }

    override fun bind(view: View) {
        binding = RecyclerProgressBinding.bind(view)
        // Phones get a single column; tablets get a grid.
        if (!DeviceUtils.isTabletDevice()) {
            getBinding().recyclerView.layoutManager = LinearLayoutManager(context)
        } else {
            val layoutManager = TvGridLayoutManager(context, SPAN_COUNT)

            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Every row spans all SPAN_COUNT columns, so items still appear one per row on
                // tablets.
                override fun getSpanSize(position: Int): Int {
                    return when (adapter.items?.get(position)) {
                        else -> SPAN_COUNT
                    }
                }
            }


            getBinding().recyclerView.layoutManager = layoutManager
        }
    }

    override fun unbind() {
        // After this, every getBinding call throws until bind runs again; the adapter is kept.
        binding = null
    }


    private fun setUp(uiModel: ProgramListUiModel) {
        // Render header
        val headerDelegate = ProgramListHeaderDelegate()
        val programListDelegate = ProgramListDelegate()


        // The ad carousel delegate is built with the inventory code taken from this placement.
        val inventoryCode = PlacementSponsorPanorama().requestInventoryCode
        // Instantiate your custom carousel item
        val carouselItem = AdCarouselItem(context, inventoryCode)



        // Setup adapter
        adapter = CompositeDelegateAdapter(
            headerDelegate,
            programListDelegate,
            carouselItem
        )
        getBinding().recyclerView.adapter = adapter

        // Setup onClick events
        getBinding().header.actionButton.setOnClickListener {
            // Refreshes through the model passed to this setUp call.
            onButtonClick(uiModel,it)
        }
    }

    private  fun onButtonClick(uiModel: ProgramListUiModel, view: View){
        uiModel.onRefresh()
    }

    override fun hideLoading() {
        getBinding().header.progressIndicator.visibility = View.GONE
    }

    override fun hideError() {
        getBinding().progressBar.visibility = View.GONE
    }

    companion object {
        /**
         * Column count of the tablet grid, and also the span each row takes.
         */
        private const val SPAN_COUNT = 2
    }
}
