/*
 * Drives the start feed screen for a fragment. createView inflates and binds the layout, picks a
 * single-column list on phones or a two-column grid on tablets, and registers ad delegates on one
 * shared FeedAdapter. showItems builds the full row list: an optional layout item, the carousel,
 * the modules with ads inserted at their placement positions, and the editorial item last. It then
 * hands that list to the adapter by diff or by full refresh. Time slider changes pass through a
 * debounced Rx stream into the channel delegates and the callback stored by setTime, and the
 * adapter is then diffed again.
 */
package com.torlatra.app.tableau.ui

import com.torlatra.app.ViewIds
import adslots.FirstAdSlot
import adslots.SecondAdSlot
import adslots.ThirdAdSlot
import adverts.AdItem
import adverts.XandrAdDelegate
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import feeditems.PlayCarouselItem
import com.torlatra.app.AppLog
import com.torlatra.app.DeviceUtils
import com.torlatra.app.R
import com.torlatra.app.adapters.layoumanagers.TvGridLayoutManager
import com.torlatra.app.ads.CogwheelBottomSheetDialogFragment
import com.torlatra.app.play.start.data.model.UniversalLinkFormat
import com.torlatra.app.tableau.ui.items.ItemsDelegate
import com.torlatra.app.tableau.ui.items.PhoneEditorialModuleDelegate
import com.torlatra.app.tableau.ui.items.PhoneSponsoredProgramListModuleDelegate
import com.torlatra.app.tableau.ui.items.TabletEditorialModuleDelegate
import com.torlatra.app.tableau.ui.items.TabletSponsoredProgramListModuleDelegate
import com.torlatra.app.tableau.ui.playcarousel.PlayCarouselDelegate
import com.torlatra.app.tableau.ui.timeslider.TimeSliderWidget
import com.torlatra.app.ui.widgets.TextViewPlus
import debug.DebugSettingsView
import com.torlatra.app.tableau.ui.ErrorLogger
import feed.FeedView
import feedlist.FeedAdapter
import feedlist.FeedDiffCallback
import feedlist.FeedRefreshDiffCallback
import feedlist.ListDividerDecoration
import googleads.GoogleAdDelegate
import googleads.GoogleAdItem
import io.reactivex.Emitter
import io.reactivex.Observable
import java.time.LocalDate
import java.time.LocalTime
import java.util.concurrent.TimeUnit
import listitems.ListItem
import moduleactions.ModuleAction
import modules.ModuleItem
import recommendations.RecommendationDelegate
import remoteconfig.AdProvider
import remoteconfig.RemoteConfig

/**
 * Implements FeedView on top of a fragment, which is used only to obtain the context.
 */
class StartFeedView(
        fragment: Fragment,
        private val debugSettingsViewImpl: DebugSettingsView,
) : FeedView {

    /**
     * requireContext throws IllegalStateException if the fragment is not attached when this object
     * is constructed. The same context is later cast to AppCompatActivity in onSettingsClick.
     */
    private val context: Context = fragment.requireContext()
    private val disposables = us.a_2()
    private lateinit var unbinder: Unbinder
    /**
     * Set only by setTime and called for each debounced slider change. A change that arrives
     * before setTime throws inside doOnNext, which sends the stream to its error handler and ends
     * it.
     */
    private lateinit var onTimeChanged: (LocalTime) -> Unit
    /**
     * Stays null until setExpandItem is called, and showItems updates its text only when it is
     * set.
     */
    private var expandLabel: TextViewPlus? = null
    @BindView(ViewIds.startFeedRecyclerView)
    lateinit var recyclerView: RecyclerView
    @BindView(ViewIds.swipeRefreshLayout)
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    @BindView(ViewIds.fragmentError)
    lateinit var fragmentError: RelativeLayout
    @BindView(ViewIds.errorRefreshButton)
    lateinit var errorRefreshButton: ImageButton
    @BindView(ViewIds.timeSliderWidget)
    lateinit var timeSliderWidget: TimeSliderWidget
    /**
     * Shared by all six ad delegates. It builds a CogwheelBottomSheetDialogFragment and passes it
     * the activity's fragment manager with the tag cogwheel. It throws ClassCastException if the
     * context is not an AppCompatActivity.
     */
    private val onSettingsClick: () -> Unit = {
        val fragmentManager = (context as AppCompatActivity).supportFragmentManager
        val dialog = CogwheelBottomSheetDialogFragment()
        dialog.w1(fragmentManager, "cogwheel")
    }

    /**
     * Each channel delegate receives LocalDate.now() and LocalTime.now() at its first access, not
     * at construction. setTime and the slider stream replace these values later.
     */
    private val phoneChannelDelegate by lazy { PhoneChannelModuleDelegate(LocalDate.now(), LocalTime.now()) }
    private val tabletChannelDelegate by lazy { TabletChannelModuleDelegate(LocalDate.now(), LocalTime.now()) }
    private val tabletDateDelegate by lazy { TabletDateDelegate(LocalDate.now()) }
    /**
     * showItems also reads this delegate's loading state to learn what the previous call set.
     */
    private val tabletPlayProviderDelegate by lazy { TabletPlayProviderModuleDelegate() }
    private val playSettingsDelegate by lazy { PlaySettingsDelegate() }
    private val phoneSponsoredProgramDelegate by lazy { PhoneSponsoredProgramListModuleDelegate() }
    private val tabletSponsoredProgramDelegate by lazy { TabletSponsoredProgramListModuleDelegate() }
    private val itemsDelegate by lazy { ItemsDelegate() }
    private val phoneEditorialDelegate by lazy { PhoneEditorialModuleDelegate() }
    private val tabletEditorialDelegate by lazy { TabletEditorialModuleDelegate() }


    /**
     * Created on first access, which is the adapter.items assignment in createView. The delegates
     * held in fields are the same instances whose time, date and loading state the other methods
     * update. The carousel, phone play provider and responsible editor delegates are created here
     * and not kept.
     */
    private val adapter: FeedAdapter by lazy {
        FeedAdapter(
            phoneSponsoredProgramDelegate,
            tabletSponsoredProgramDelegate,
            itemsDelegate,
            PlayCarouselDelegate(),
            phoneChannelDelegate,
            tabletChannelDelegate,
            tabletDateDelegate,
            PhonePlayProviderModuleDelegate(),
            tabletPlayProviderDelegate,
            playSettingsDelegate,
            ResponsibleEditorDelegate(),
            phoneEditorialDelegate,
            tabletEditorialDelegate
            )
    }

    /**
     * Adapts the Rx emitter to the slider's callback type. Each slider change is logged and
     * forwarded unchanged as one onNext.
     */
    private class TimeChangeEmitter(private val emitter: Emitter<LocalTime>) : (LocalTime) -> Unit {
        override fun invoke(time: LocalTime) {
            AppLog.debug("TimeSlider-test", "changed time = $time")
            emitter.onNext(time)
        }
    }

    /**
     * Calls d() on disposables and then unbind(). Because unbinder is lateinit, this throws
     * UninitializedPropertyAccessException if createView never ran.
     */
    override fun onDestroyView() {
        disposables.d()
        unbinder.unbind()
    }

    override fun showLoading() {
        swipeRefreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Only shows the error layout and leaves the list's visibility as it is. hideError is the only
     * method that hides the error layout again.
     */
    override fun showError() {
        fragmentError.visibility = View.VISIBLE
    }

    /**
     * Inflates without attaching to container, and returns the view for the caller to attach.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.start_feed_view_layout, container, false)
        // Binding must come before every use of the @BindView fields below.
        unbinder = ButterKnife.bind(this, view)
        // The !! throws NullPointerException if the drawable cannot be loaded.
        val dividerDrawable: Drawable = ContextCompat.getDrawable(context, R.drawable.divider_list_item)!!
        recyclerView.addItemDecoration(ListDividerDecoration(dividerDrawable))

        // Tablets get a vertical divider between the two columns, in addition to the list divider.
        if (DeviceUtils.isTablet()) {
            val spaceItemDecoration = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
            val verticalDividerDrawable: Drawable = ContextCompat.getDrawable(context, R.drawable.vertical_divider)!!
            spaceItemDecoration.setDrawable(verticalDividerDrawable)
            recyclerView.addItemDecoration(spaceItemDecoration)
            // The two columns match MAX_SPAN, so a span size of MAX_SPAN fills a whole row.
            val layoutManager = TvGridLayoutManager(context, 2)
            layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Asks the adapter which delegate handles the position. Recommendation, ad,
                    // carousel and responsible-editor rows take both columns, and every other row
                    // takes one, so two modules share a row. For example, carousel, module,
                    // module, ad lays out as [carousel], [module, module], [ad].
                    return when (adapter.getDelegateForPosition(position)) {
                        is RecommendationDelegate -> MAX_SPAN
                        is XandrAdDelegate -> MAX_SPAN
                        is GoogleAdDelegate -> MAX_SPAN
                        is PlayCarouselDelegate -> MAX_SPAN
                        is ResponsibleEditorDelegate -> MAX_SPAN
                        else -> 1
                    }
                }
            })
            recyclerView.setLayoutManager(layoutManager)
        } else {
            recyclerView.setLayoutManager(LinearLayoutManager(context))
        }
        // The adapter starts with an empty list so that it has items before it is attached.
        adapter.items = ArrayList()
        adapter.notifyDataSetChanged()

        recyclerView.setAdapter(adapter)
        // Each slot gets a fixed key: 99999 to 99997 for Google and 89999 to 89997 for Xandr, in
        // slot order. Either provider can therefore render any slot. showItems removes and
        // re-registers these same six keys.
        val adSlot = FirstAdSlot
        adapter.addDelegate(
            99999,
            GoogleAdDelegate(
                context,
                    adSlot.id,
                    adSlot.adUnit,
                    adSlot.sizes,
                    onSettingsClick
            )
        )

        val adSlot2 = SecondAdSlot
        adapter.addDelegate(
            99998,
            GoogleAdDelegate(
                context,
                    adSlot2.id,
                    adSlot2.adUnit,
                    adSlot2.sizes,
                    onSettingsClick
            )
        )

        val adSlot3 = ThirdAdSlot
        adapter.addDelegate(
            99997,
            GoogleAdDelegate(
                context,
                    adSlot3.id,
                    adSlot3.adUnit,
                    adSlot3.sizes,
                    onSettingsClick
            )
        )
        // The Xandr delegates take only the slot id.
        adapter.addDelegate(89999, XandrAdDelegate(context, adSlot.id))
        adapter.addDelegate(89998, XandrAdDelegate(context, adSlot2.id))
        adapter.addDelegate(89997, XandrAdDelegate(context, adSlot3.id))



        // Debounce passes a value only after 100 ms with no newer one. Changes at 0, 50 and 120 ms
        // therefore yield only the 120 ms value, emitted at 220 ms.
        val disposable = Observable.create<LocalTime> { emitter -> timeSliderWidget.setOnTimeChanged(TimeChangeEmitter(emitter)) }
            .debounce(100, TimeUnit.MILLISECONDS)
            .observeOn(ts.a_2.a())
            .doOnNext { time ->
                onTimeChanged(time)
                if(DeviceUtils.isPhone()) {
                    phoneChannelDelegate.setTime(time)
                } else {
                    tabletChannelDelegate.setTime(time)
                }
            }
            .observeOn(rt.a_2.b())
            .switchMap { _: LocalTime -> Observable.just(DiffUtil.calculateDiff(FeedRefreshDiffCallback(adapter))) }
            .observeOn(ts.a_2.a())
            .subscribe({ it.dispatchUpdatesTo(adapter) }, {
                ErrorLogger.log(it)
                it.printStackTrace()
            })

        disposables.b(disposable)

        debugSettingsViewImpl.attach(recyclerView)
        return view
    }

    override fun hideError() {
        fragmentError.visibility = View.GONE
    }

    /**
     * Pull to refresh and the error layout's retry button both invoke the same callback.
     */
    override fun setOnRefresh(onRefresh: () -> Unit) {
        swipeRefreshLayout.setOnRefreshListener {
            onRefresh()
        }
        errorRefreshButton.setOnClickListener {
            onRefresh()
        }
    }

    /**
     * Rebuilds the whole row list on each call and replaces the adapter's items with it.
     */
    override fun showItems(
        playCarouselItem: PlayCarouselItem,
        moduleItems: List<ListItem>,
        layoutModeItem: ListItem?,
        adItems: List<AdItem>,
        editor: ModuleItem.EditorialModuleItem,
        onShownTimeSlider: () -> Unit,
        onHiddenTimeSlider: () -> Unit,
        onRecommendationBoxClick: (String, UniversalLinkFormat, String) -> Unit,
        onRecommendationVideoClick: (Int, String, UniversalLinkFormat, String) -> Unit,
        isLoadingDone: Boolean,
        remoteConfig: RemoteConfig,
    ) {
        recyclerView.setVisibility(View.VISIBLE)
        // Replaces the slider's show and hide listeners with the latest callbacks on every call.
        timeSliderWidget.setOnShow { onShownTimeSlider() }
        timeSliderWidget.setOnHide { onHiddenTimeSlider() }

        // The ad view types registered in createView are removed here and registered again with
        // new delegates, so ad rows in the new list always have a delegate. The recommendation
        // delegate is added back below.
        adapter.removeDelegates(99999, 99998, 99997, 89999, 89998, 89997)
        adapter.addDelegate(99999, GoogleAdDelegate(context, FirstAdSlot.id, FirstAdSlot.adUnit, FirstAdSlot.sizes, onSettingsClick))
        adapter.addDelegate(99998, GoogleAdDelegate(context, SecondAdSlot.id, SecondAdSlot.adUnit, SecondAdSlot.sizes, onSettingsClick))
        adapter.addDelegate(99997, GoogleAdDelegate(context, ThirdAdSlot.id, ThirdAdSlot.adUnit, ThirdAdSlot.sizes, onSettingsClick))
        adapter.addDelegate(89999, XandrAdDelegate(context, FirstAdSlot.id))
        adapter.addDelegate(89998, XandrAdDelegate(context, SecondAdSlot.id))
        adapter.addDelegate(89997, XandrAdDelegate(context, ThirdAdSlot.id))

        // Prepended rows keep this order: the layout mode item if present, then the carousel, then
        // moduleItems.
        val prepends = mutableListOf<ListItem>()
        if (layoutModeItem != null) {
            // The recommendation delegate is registered only when a layout mode item is present.
            adapter.addDelegate(
                RecommendationDelegate.viewType,
                RecommendationDelegate(
                    onRecommendationBoxClick,
                    onRecommendationVideoClick,
                )
            )
            prepends.add(layoutModeItem)
        }
        prepends.add(playCarouselItem)

        val list = prepends + moduleItems
        val items = list.toMutableList()

        // The remote config ad provider alone decides which kind of ad row is built. For each of
        // the three slots, the first adItem with that slot id is used. Later duplicates and
        // unknown slot ids are ignored, and a slot with no item yields no pair.
        val adPairs = when (remoteConfig.adProvider) {
            AdProvider.GOOGLE -> {
                val first = adItems.firstOrNull() { item -> item.slot.id == FirstAdSlot.id }
                val second = adItems.firstOrNull() { item -> item.slot.id == SecondAdSlot.id }
                val third = adItems.firstOrNull() { item -> item.slot.id == ThirdAdSlot.id }

                // Google rows copy id, label, ad unit and sizes from the fixed slot object and
                // take only the targeting from the received item.
                val pair1 = if(first != null) Pair(
                    first.placement.position,
                    GoogleAdItem(
                        FirstAdSlot.id,
                        FirstAdSlot.label,
                        FirstAdSlot.adUnit,
                        FirstAdSlot.sizes,
                        first.slot.targeting
                    )
                ) else null
                val pair2 = if (second != null) Pair(
                    second.placement.position,
                    GoogleAdItem(
                        SecondAdSlot.id,
                        SecondAdSlot.label,
                        SecondAdSlot.adUnit,
                        SecondAdSlot.sizes,
                        second.slot.targeting
                    )
                ) else null
                val pair3 = if (third != null) Pair(
                    third.placement.position,
                    GoogleAdItem(
                        ThirdAdSlot.id,
                        ThirdAdSlot.label,
                        ThirdAdSlot.adUnit,
                        ThirdAdSlot.sizes,
                        third.slot.targeting
                    )
                ) else null

                listOf(pair1, pair2, pair3).filterNotNull()
            }
            AdProvider.XANDR -> {
                val first = adItems.firstOrNull() { item -> item.slot.id == FirstAdSlot.id }
                val second = adItems.firstOrNull() { item -> item.slot.id == SecondAdSlot.id }
                val third = adItems.firstOrNull() { item -> item.slot.id == ThirdAdSlot.id }

                // Xandr rows are new AdItem objects built from the received slot and placement.
                val pairs = listOf(
                    first?.let { Pair(it.placement.position, AdItem(it.slot, it.placement)) },
                    second?.let { Pair(it.placement.position, AdItem(it.slot, it.placement)) },
                    third?.let { Pair(it.placement.position, AdItem(it.slot, it.placement)) },
                ).filterNotNull()

                pairs
            }
        }
        // Pairs go into the growing list in slot order, so each insert shifts later rows and
        // widens the allowed range for the next pair. Example: six modules and two prepends give
        // eight rows and a range of 0..6. An ad at 3 is inserted, the list grows to nine rows, and
        // a following ad at 7 now fits in 0..7. Negative or out-of-range positions are dropped,
        // except Int.MAX_VALUE, which appends.
        for ((idx, element) in adPairs) {
            // With five or more modules, ads are not placed among the last two items
            val correction = if (moduleItems.size in 0..4) { 0 } else { 2 }
            if (idx in 0..(items.size - correction)) {
                items.add(idx, element)
            } else if (idx == Int.MAX_VALUE) {
                items.add(element)
            }
        }
        // The editorial item is always the last row, after any appended ads.
        items.add(editor)

        // Read before the setLoadingDone calls below, so it holds the loading state that this
        // delegate reports from the previous call.
        val isAllFlip = tabletPlayProviderDelegate.isLoadingDone()

        tabletChannelDelegate.setLoadingDone(isLoadingDone)
        tabletDateDelegate.setLoadingDone(isLoadingDone)
        tabletPlayProviderDelegate.setLoadingDone(isLoadingDone)
        playSettingsDelegate.setLoadingDone(isLoadingDone)
        tabletSponsoredProgramDelegate.setLoadingDone(isLoadingDone)
        itemsDelegate.setLoadingDone(isLoadingDone)
        // A changed loading state refreshes the whole list, otherwise only the differences are dispatched
        if (isAllFlip) {
            if (isLoadingDone) {
                // The old list is captured before adapter.items is replaced, because the diff
                // needs both lists.
                val oldList = adapter.items ?: listOf()
                adapter.items = items
                val differ = DiffUtil.calculateDiff(FeedDiffCallback(oldList, items))
                differ.dispatchUpdatesTo(adapter)
            } else {
                adapter.items = items
                adapter.notifyDataSetChanged()
            }
        } else {
            if (isLoadingDone) {
                adapter.items = items
                adapter.notifyDataSetChanged()
            } else {
                val oldList = adapter.items ?: listOf()
                adapter.items = items
                val differ = DiffUtil.calculateDiff(FeedDiffCallback(oldList, items))
                differ.dispatchUpdatesTo(adapter)
            }
        }

        // The label shows end_of_list once loading is done and expand_epg otherwise.
        expandLabel?.let {
            it.text = if(isLoadingDone) {
                context.getString(R.string.end_of_list)
            } else {
                context.getString(R.string.expand_epg)
            }
        }
    }

    /**
     * The target is matched by moduleId among channel, sponsored and play provider items only. A
     * move's destination is the first or last row of any ModuleItem kind, so rows before the first
     * module, such as the carousel, stay above it.
     */
    private fun updateModule(moduleId: String, action: ModuleAction) {
        val firstModuleIndex = adapter.items.indexOfFirst { it is ModuleItem }
        val moduleIndex = adapter.items.indexOfFirst {
            when (it) {
                is ModuleItem.ChannelModuleItem -> it.moduleId == moduleId
                is ModuleItem.SponsoredModuleItem -> it.moduleId == moduleId
                is ModuleItem.PlayProviderModuleItem -> it.moduleId == moduleId
                else -> false
            }
        }
        val lastModuleIndex = adapter.items.indexOfLast { it is ModuleItem }
        when (action) {
            ModuleAction.MoveToTop -> adapter.moveItem(moduleIndex, firstModuleIndex)
            ModuleAction.MoveToBottom -> adapter.moveItem(moduleIndex, lastModuleIndex)
            ModuleAction.Remove -> adapter.removeItem(moduleIndex)
        }
    }

    override fun moveModuleToBottom(moduleId: String) {
        updateModule(moduleId, ModuleAction.MoveToBottom)
    }

    override fun hideContent() {
        recyclerView.setVisibility(View.GONE)
    }

    override fun removeModule(moduleId: String) {
        updateModule(moduleId, ModuleAction.Remove)
    }

    override fun setExpandItem(expandItem: TextViewPlus) {
        this.expandLabel = expandItem
    }

    /**
     * Any null date or time falls back to the current date or time. Phones update only the phone
     * channel delegate, other devices update the tablet channel and date delegates, and the slider
     * always gets both values.
     */
    override fun setTime(time: LocalTime?, onTimeChanged: (LocalTime) -> Unit, date: LocalDate?) {
        // This must be stored before the slider stream in createView emits for the first time.
        this.onTimeChanged = onTimeChanged
        if(DeviceUtils.isPhone()) {
            phoneChannelDelegate.setDate(date ?: LocalDate.now())
            phoneChannelDelegate.setTime(time ?: LocalTime.now())
        } else {
            tabletChannelDelegate.setDate(date ?: LocalDate.now())
            tabletChannelDelegate.setTime(time ?: LocalTime.now())
            tabletDateDelegate.setDate(date ?: LocalDate.now())
        }
        timeSliderWidget.setTime(time ?: LocalTime.now())
        timeSliderWidget.setDate(date ?: LocalDate.now())
    }

    override fun moveModuleToTop(moduleId: String) {
        updateModule(moduleId, ModuleAction.MoveToTop)
    }

    companion object {
        /**
         * Equal to the span count passed to TvGridLayoutManager in createView.
         */
        private const val MAX_SPAN = 2
    }
}
