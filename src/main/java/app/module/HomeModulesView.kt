/*
 * Builds and drives the home screen's module list: one RecyclerView backed by a single
 * ModulesAdapter whose delegates are lazily created state objects, plus ad delegates registered in
 * createView. createView must run first, because it inflates the binding that every other method
 * reaches through getBinding; showEmpty drops that binding and cancels the time-slider stream.
 * bindModules assembles the full item list, pushes the expanded flag into the shared states and
 * updates the adapter either with a DiffUtil diff or a full refresh. Time-slider changes flow
 * through a debounced Rx chain that updates the matching slider state and then diffs the adapter
 * off the main thread.
 */
package app.module

import app.modules.adapter.ExpandState
import app.modules.adapter.FeedDateState
import app.modules.adapter.PlayProviderAdapter
import settings.SpacerDelegate
import app.modules.adapter.TimeSliderStateNow
import app.modules.adapter.TimeSliderStateTime
import app.menu.MenuAction
import app.ui.carousel.PlayCarouselBox
import app.sport.ui.BaseSportModuleDelegate
import app.sport.ui.SelectedSportModuleDelegate
import app.sport.ui.SportModuleDelegate
import app.ui.binding.RefreshTimeBinding
import app.ui.mapping.uniqueKey
import feeditems.Editor
import feeditems.LoginAction
import feeditems.PlayCarouselItem
import app.ui.models.UiItem
import app.ui.state.ExpandController
import app.ui.state.ExpandViewState
import app.ui.state.FeedState
import app.ui.state.ModulesAdapter
import app.ui.state.ModulesClickHandler
import app.ui.state.ModulesDiffCallback
import app.ui.state.ModulesDividerDecoration
import app.tableau.delegates.RecommendationBoxState
import app.ui.state.VideoCarouselState
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util2.Logger
import app.recommendationbox.RecommendationVideoItem
import ads.placement.AdItem
import app.sponsored.AdBannerState
import app.ads.list.AdCarouselItem
import app.sponsored.AdCarouselState
import home.modules.ModuleView
import remoteconfig2.RemoteConfigData
import com.torlatra.app.DeviceUtils
import com.torlatra.app.DrawableIds
import com.torlatra.app.LayoutIds
import com.torlatra.app.StringIds
import com.torlatra.app.TvLogger
import com.torlatra.app.adapters.layoumanagers.TvGridLayoutManager
import com.torlatra.app.core.api.models.UniversalLinkFormat
import com.torlatra.app.core.ui.models.UiModule
import com.torlatra.app.repository.debugsetting.DebugSettingsDecorator
import com.torlatra.app.ui.widgets.TextViewPlus
import com.torlatra.tvadtechimpl.placements.PlacementCalendar
import com.torlatra.tvadtechimpl.placements.PlacementPanorama1
import com.torlatra.tvadtechimpl.placements.PlacementPanorama2
import com.torlatra.tvadtechimpl.placements.PlacementPanorama3
import com.torlatra.tvadtechimpl.placements.PlacementPanorama4
import com.torlatra.tvadtechimpl.placements.PlacementPanoramaBottom
import com.torlatra.tvadtechimpl.placements.PlacementPanoramaTop
import io.reactivex.Observable
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.disposables.CompositeDisposable
import java.time.LocalDate
import java.time.LocalTime
import java.util.concurrent.TimeUnit

/**
 * Implements ModuleView for a fragment; requireContext runs during construction, so the fragment
 * must already be attached when this view is built.
 */
class HomeModulesView(
    fragment: Fragment,
    private val debugSettingsViewImpl: DebugSettingsDecorator,
) : ModuleView {

    /**
     * Factories for the adapter's delegate states; the date and time states capture the current
     * date and time when they are created, which happens on first access of the matching lazy
     * field, not at construction.
     */
    companion object {

        private fun createDebugOptions(): FeedState {
            return FeedState()
        }

        private fun createTimeSliderStateNow(): TimeSliderStateNow {
            return TimeSliderStateNow(LocalDate.now(), LocalTime.now())
        }

        private fun createExpandState(): ExpandViewState {
            return ExpandViewState()
        }

        private fun createFeedState(): VideoCarouselState {
            return VideoCarouselState()
        }

        private fun createModuleRefreshState(): SportModuleDelegate {
            return SportModuleDelegate()
        }

        private fun createTimeSliderStateTime(): TimeSliderStateTime {
            return TimeSliderStateTime(LocalDate.now(), LocalTime.now())
        }

        private fun createExpandController(): ExpandController {
            return ExpandController()
        }

        private fun createRecommendationState(): ExpandState {
            return ExpandState()
        }

        private fun createAdBannerState(): AdBannerState {
            return AdBannerState()
        }

        private fun createTimeSliderPicker(): BaseSportModuleDelegate {
            return BaseSportModuleDelegate()
        }

        private fun createDatePicker(): FeedDateState {
            return FeedDateState(LocalDate.now())
        }

        private fun createRecommendationBox(): PlayProviderAdapter {
            return PlayProviderAdapter()
        }

        private fun createAdCarousel(): AdCarouselState {
            return AdCarouselState()
        }

        private fun createPlayState(): SelectedSportModuleDelegate {
            return SelectedSportModuleDelegate()
        }

        /**
         * Fixes the delegate order handed to ModulesAdapter; building the array reads every lazy
         * state getter, so the first getAdapterInstance call creates all those states at once.
         * PlayCarouselBox, SpacerDelegate and RecommendationBoxState are built inline, so they are
         * reachable only through the adapter.
         */
        private fun createAdapter(view: HomeModulesView): ModulesAdapter {
            return ModulesAdapter(
                arrayOf(
                    view.getFeedState(),
                    view.getAdBannerState(),
                    view.getAdCarouselValue(),
                    PlayCarouselBox(),
                    view.getTimeSliderStateNow(),
                    view.getTimeSliderStateTime(),
                    view.getFeedStateValue(),
                    SpacerDelegate(),
                    view.getRecommendationState(),
                    view.getRecommendationValue(),
                    RecommendationBoxState(),
                    view.getDebugOptions(),
                    view.getExpandState(),
                    view.getExpandController(),
                    view.getModuleRefreshState(),
                    view.getTimeSliderPicker(),
                    view.getPlayStateValue(),
                )
            )
        }
    }

    /**
     * Non-null only between createView and showEmpty; getBinding asserts non-null, so any
     * binding-based method called outside that window throws.
     */
    private var binding: RefreshTimeBinding? = null
    /**
     * Assigned only in showTimeSlider; the slider stream calls it, so a slider change delivered
     * before showTimeSlider throws because the property is lateinit.
     */
    private lateinit var onTimeChanged: (LocalTime) -> Unit
    /**
     * Set through expandItem; bindModules rewrites its label on every bind while it is non-null.
     */
    private var expandItemText: TextViewPlus? = null
    private val context: Context = fragment.requireContext()
    /**
     * Holds the time-slider subscription created in createView; showEmpty clears it.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    private val timeSliderStateNow: Lazy<TimeSliderStateNow> = lazy { createTimeSliderStateNow() }
    private val timeSliderStateTime: Lazy<TimeSliderStateTime> = lazy { createTimeSliderStateTime() }
    private val feedDateProvider: Lazy<FeedDateState> = lazy { createDatePicker() }
    private val recommendationCache: Lazy<ExpandState> = lazy { createRecommendationState() }
    private val recommendationState: Lazy<PlayProviderAdapter> = lazy { createRecommendationBox() }
    private val videoCarouselState: Lazy<VideoCarouselState> = lazy { createFeedState() }
    private val adBanner: Lazy<AdBannerState> = lazy { createAdBannerState() }
    private val adItemState: Lazy<AdCarouselState> = lazy { createAdCarousel() }
    private val expandState: Lazy<ExpandViewState> = lazy { createExpandState() }
    private val expandController: Lazy<ExpandController> = lazy { createExpandController() }
    private val debugOptions: Lazy<FeedState> = lazy { createDebugOptions() }
    private val moduleRefresh: Lazy<SportModuleDelegate> = lazy { createModuleRefreshState() }
    private val timeSliderPicker: Lazy<BaseSportModuleDelegate> = lazy { createTimeSliderPicker() }
    private val playCarouselState: Lazy<SelectedSportModuleDelegate> = lazy { createPlayState() }
    /**
     * Passes this, and lazy defers the call until first use, so every state field above is already
     * initialized when the adapter reads them.
     */
    private val adapterLazy: Lazy<ModulesAdapter> = lazy { createAdapter(this) }

    private fun getDebugOptions(): FeedState {
        return debugOptions.value
    }

    private fun getTimeSliderStateNow(): TimeSliderStateNow {
        return timeSliderStateNow.value
    }

    private fun getExpandState(): ExpandViewState {
        return expandState.value
    }

    private fun getFeedState(): VideoCarouselState {
        return videoCarouselState.value
    }

    private fun getModuleRefreshState(): SportModuleDelegate {
        return moduleRefresh.value
    }

    private fun getTimeSliderStateTime(): TimeSliderStateTime {
        return timeSliderStateTime.value
    }

    private fun getExpandController(): ExpandController {
        return expandController.value
    }

    private fun getRecommendationState(): ExpandState {
        return recommendationCache.value
    }

    private fun getAdBannerState(): AdBannerState {
        return adBanner.value
    }

    private fun getTimeSliderPicker(): BaseSportModuleDelegate {
        return timeSliderPicker.value
    }

    private fun getBinding(): RefreshTimeBinding {
        return binding!!
    }

    private fun getFeedStateValue(): FeedDateState {
        return feedDateProvider.value
    }

    private fun getRecommendationValue(): PlayProviderAdapter {
        return recommendationState.value
    }

    private fun getAdCarouselValue(): AdCarouselState {
        return adItemState.value
    }

    private fun getPlayStateValue(): SelectedSportModuleDelegate {
        return playCarouselState.value
    }

    private fun getAdapterInstance(): ModulesAdapter {
        return adapterLazy.value
    }

    /**
     * Finds the first module, the target module (matched by uniqueKey) and the last module among
     * the adapter items. MoveAction moves the target into the first module's slot, DeleteAction
     * into the last module's slot, ShareAction removes it. Example: items [carousel, A, B, C] with
     * C targeted give current 1, movable 3, end 3, so MoveAction moves 3 to 1. When nothing
     * matches, indexOfFirst yields -1 and that value is passed on unchanged.
     */
    private fun moveModule(moduleId: String, moveType: MenuAction) {
        val currentPosition =
            getAdapterInstance().getItems().indexOfFirst { it is UiModule }
        val movablePosition =
            getAdapterInstance().getItems().indexOfFirst { it is UiModule && it.uniqueKey() == moduleId }
        val endPosition =
            getAdapterInstance().getItems().indexOfLast { it is UiModule }

        when (moveType) {
            MenuAction.MoveAction ->
                getAdapterInstance().moveItem(movablePosition, currentPosition)
            MenuAction.DeleteAction ->
                getAdapterInstance().moveItem(movablePosition, endPosition)
            MenuAction.ShareAction ->
                getAdapterInstance().removeAt(movablePosition)
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = RefreshTimeBinding.inflate(inflater, container, false)
        val view = getBinding().root
        // A module divider is added for every layout, before the layout-specific decoration.
        getBinding().modulesRecyclerview.addItemDecoration(
            ModulesDividerDecoration(ContextCompat.getDrawable(view.context, DrawableIds.module_divider)!!)
        )
        // Tablets and phones get a two-column grid with horizontal dividers; other devices get a
        // single-column list.
        if (DeviceUtils.isTabletOrPhone()) {
            val itemDecoration = DividerItemDecoration(view.context, DividerItemDecoration.HORIZONTAL)
            itemDecoration.setDrawable(ContextCompat.getDrawable(view.context, DrawableIds.grid_divider)!!)
            getBinding().modulesRecyclerview.addItemDecoration(itemDecoration)
            val gridLayoutManager = TvGridLayoutManager(view.context, 2)
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Full-width delegate types take both columns and everything else takes one; for
                // example, an AdCarouselItem position returns 2, so it sits alone on its row,
                // while two one-span items share a row.
                override fun getSpanSize(position: Int): Int {
                    Log.d("####SF", "getSpanSize: $position | ${getAdapterInstance().getDelegateAt(position)}")
                    return when (getAdapterInstance().getDelegateAt(position)) {
                        is RecommendationVideoItem -> 2
                        is AdCarouselItem -> 2
                        is PlayCarouselBox -> 2
                        is RecommendationBoxState -> 2
                        is FeedState -> 2
                        else -> 1
                    }
                }
            }
            getBinding().modulesRecyclerview.layoutManager = gridLayoutManager
        } else getBinding().modulesRecyclerview.layoutManager =
            LinearLayoutManager(view.context)


        // The adapter outlives the binding, so it is reset to an empty list and fully refreshed
        // before being attached, dropping items from any earlier bind.
        val adapters = getAdapterInstance()
        adapters.setItems(ArrayList())
        adapters.notifyDataSetChanged()
        getBinding().modulesRecyclerview.adapter = getAdapterInstance()

        // Ad delegates are registered under fixed view types 10001 to 10007; the calendar
        // placement uses its own layout and three false flags, while the panorama placements use
        // only context and inventory code.
        getAdapterInstance().addDelegate(
            10001,
            AdCarouselItem(
                context,
                PlacementCalendar().requestInventoryCode,
                LayoutIds.calendar_ad,
                false,
                false,
                false
            )
        )
        getAdapterInstance().addDelegate(
            10002,
            AdCarouselItem(
                context,
                PlacementPanoramaTop().requestInventoryCode
            )
        )
        getAdapterInstance().addDelegate(
            10003,
            AdCarouselItem(
                context,
                PlacementPanorama1().requestInventoryCode
            )
        )
        getAdapterInstance().addDelegate(
            10004,
            AdCarouselItem(
                context,
                PlacementPanorama2().requestInventoryCode
            )
        )

        getAdapterInstance().addDelegate(
            10006,
            AdCarouselItem(
                context,
                PlacementPanorama3().requestInventoryCode
            )
        )
        getAdapterInstance().addDelegate(
            10007,
            AdCarouselItem(
                context,
                PlacementPanorama4().requestInventoryCode
            )
        )

        getAdapterInstance().addDelegate(
            10005,
            AdCarouselItem(
                view.context,
                PlacementPanoramaBottom().requestInventoryCode
            )
        )

        // Bridges the slider's change callback into an Observable; a burst of changes within 100
        // ms collapses into its last value.
        disposables.add(
            Observable.create<LocalTime> { emitter ->
                getBinding().timeSlider.setOnTimeChanged {
                    TvLogger.logInfo("TimeSlider-test", "changed time = $it")
                    emitter.onNext(it)
                }
            }.debounce(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Runs on the main thread: the caller's callback first, then the time is
                    // stored in whichever slider state matches the layout, mirroring the choice
                    // made in showTimeSlider.
                    onTimeChanged(it)
                    if (DeviceUtils.hasWideLayout()) {
                        getTimeSliderStateNow().time = it
                    } else {
                        getTimeSliderStateTime().time = it
                    }
                }
                .observeOn(Schedulers.io())
                .switchMap {
                    // The diff is computed on the io scheduler, and switchMap keeps only the
                    // result for the most recent time.
                    Observable.just(
                        DiffUtil.calculateDiff(ModulesClickHandler(getAdapterInstance()))
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Dispatching goes back to the main thread, where adapter updates must happen.
                    it.dispatchUpdatesTo(getAdapterInstance())
                }) {
                    // An error ends the subscription, so later slider changes are no longer
                    // processed until createView subscribes again.
                    Logger.logError(it)
                    it.printStackTrace()
                }
        )
        getBinding().modulesRecyclerview.also {
            // The debug decorator receives the RecyclerView last, after its decorations, layout
            // manager and adapter are set.
            debugSettingsViewImpl.decorate(it)
        }
        return view
    }

    override fun showEmpty() {
        // clear, unlike dispose, leaves the CompositeDisposable reusable, so the next createView
        // can add a new subscription to it.
        disposables.clear()
        binding = null
    }

    override fun showLoading() {
        getBinding().header.progressIndicator.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        getBinding().header.progressIndicator.visibility = View.GONE
    }

    /**
     * The swipe gesture and the header action button both invoke the same callback.
     */
    override fun setOnRefreshListener(onRefresh: () -> Unit) {
        getBinding().refreshLayout.setOnRefreshListener {
            onRefresh()
        }

        getBinding().header.actionButton.setOnClickListener {
            onRefresh()
        }
    }

    override fun showTimeSlider(
        time: LocalTime?,
        onTimeChanged: (LocalTime) -> Unit,
        date: LocalDate?
    ) {
        // Null time or date defaults to now. Wide layouts write only to the Now slider state;
        // other layouts write the Time slider state and the feed date state.
        this.onTimeChanged = onTimeChanged
        if (DeviceUtils.hasWideLayout()) {
            getTimeSliderStateNow().date = date ?: LocalDate.now()
            getTimeSliderStateNow().time = time ?: LocalTime.now()
        } else {
            getTimeSliderStateTime().date = date ?: LocalDate.now()
            getTimeSliderStateTime().time = time ?: LocalTime.now()
            getFeedStateValue().date = date ?: LocalDate.now()
        }
        // The slider widget itself gets the values on every layout.
        getBinding().timeSlider.setTime(time ?: LocalTime.now())
        getBinding().timeSlider.setDate(date ?: LocalDate.now())
    }

    override fun hideTimeSlider() {
        // Only stops the swipe-refresh spinner that showLoadingIndicator starts.
        getBinding().refreshLayout.isRefreshing = false
    }

    override fun bindModules(
        playCarouselItem: PlayCarouselItem,
        moduleItems: List<UiItem>,
        recommendationsItem: UiItem?,
        adItems: List<AdItem>,
        editor: Editor,
        login: LoginAction?,
        onShownTimeSlider: () -> Unit,
        onHiddenTimeSlider: () -> Unit,
        onRecommendationBoxClick: (blockId: String, link: UniversalLinkFormat, title: String) -> Unit,
        onRecommendationVideoClick: (index: Int, blockId: String, link: UniversalLinkFormat, title: String) -> Unit,
        isExpanded: Boolean,
        remoteConfig: RemoteConfigData,
        onImpression: () -> Unit,
    ) {
        // Undoes refreshModules, which hides the list.
        getBinding().modulesRecyclerview.visibility = View.VISIBLE
        getBinding().timeSlider.setOnShow { onShownTimeSlider() }
        getBinding().timeSlider.setOnHide { onHiddenTimeSlider() }

        // Removes the ad delegates with view types 10001 to 10005 from createView; 10006 and 10007
        // stay registered.
        getAdapterInstance().removeDelegates(
            10001,
            10002,
            10003,
            10004,
            10005
        )

        // The recommendation item and its delegate are added only when a recommendation exists,
        // and the item goes at the very front.
        var recommendationItems = emptyList<UiItem>()
        if (recommendationsItem != null) {
            getAdapterInstance().addDelegate(
                RecommendationVideoItem.Type.viewType(),
                RecommendationVideoItem(onRecommendationBoxClick, onRecommendationVideoClick)
            )
            recommendationItems = recommendationItems.plus(recommendationsItem)
        }

        // Final order: recommendation if present, play carousel, modules with login appended, ads
        // inserted among them, then editor last.
        var commonAllItems = recommendationItems.plus(playCarouselItem)
        val listToBind: MutableList<UiItem> = if (login != null) {
            moduleItems.plus(login).toMutableList()
        } else {
            moduleItems.toMutableList()
        }

        // Ads with negative positions are dropped, and the rest are sorted ascending so that each
        // position refers to the final list. Example: ads at 1 and 3 into [A, B, C, D, E, F] give
        // [A, ad, B, ad, C, D, E, F].
        val adItems2 = adItems.filter { it.viewData.position >= 0 }
            .sortedWith(ModulePositionComparator()).toList()
        adItems2.forEach {
            val position = it.viewData.position
            val data = AdItem(it.metaData, it.viewData)
            // with five or more modules the last two places stay free of ads
            val index = if (moduleItems.size in 0..4) 0 else 2
            // The upper bound is computed from the current list, which grows by one per inserted
            // ad. With six modules and no login, the size is 6 and the index 2, so positions 0 to
            // 4 fit; with three modules the bound is 3, so position 3 appends. Any other position
            // outside the range is skipped. The index depends on moduleItems alone, while the
            // bound also counts the login item.
            if (position in 0..(listToBind.size).minus(index)) {
                listToBind.add(position, data)
            } else if (position == Int.MAX_VALUE) {
                // Int.MAX_VALUE places the ad last
                listToBind.add(data)
            }
        }
        commonAllItems += listToBind
        commonAllItems += editor

        // The previous expand flag is read from the recommendation state before it is overwritten
        // below; it is the only record of the earlier value.
        val wasExpanded = getRecommendationState().expanded
        getTimeSliderStateTime().expanded = isExpanded
        getFeedStateValue().expanded = isExpanded
        getRecommendationState().expanded = isExpanded
        getRecommendationValue().expanded = isExpanded
        getAdBannerState().setExpanded(isExpanded)
        getAdCarouselValue().setExpanded(isExpanded)
        getTimeSliderPicker().setSelected(isExpanded)
        getPlayStateValue().setSelected(isExpanded)
        // When the flag is unchanged, the adapter gets a DiffUtil diff against the old list; when
        // it flips, notifyDataSetChanged rebinds every row.
        if (wasExpanded) {
            if (isExpanded) {
                // The old items are read before setItems so the diff compares the previous list
                // with the new one; a null list counts as empty.
                val oldItems = getAdapterInstance().getItems() ?: emptyList()
                getAdapterInstance().setItems(commonAllItems)
                val diff = DiffUtil.calculateDiff(
                    ModulesDiffCallback(
                        oldItems,
                        commonAllItems,
                    ),
                )
                diff.dispatchUpdatesTo(getAdapterInstance())
            } else {
                getAdapterInstance().setItems(commonAllItems)
                getAdapterInstance().notifyDataSetChanged()
            }
        } else {
            if (isExpanded) {
                getAdapterInstance().setItems(commonAllItems)
                getAdapterInstance().notifyDataSetChanged()
            } else {
                val oldItems = getAdapterInstance().getItems() ?: emptyList()
                getAdapterInstance().setItems(commonAllItems)
                val diff = DiffUtil.calculateDiff(
                    ModulesDiffCallback(
                        oldItems,
                        commonAllItems,
                    ),
                )
                diff.dispatchUpdatesTo(getAdapterInstance())
            }
        }
        // Updates the expand label only when expandItem has supplied a view.
        expandItemText?.text = if (isExpanded) {
            context.getString(StringIds.show_less)
        } else {
            context.getString(StringIds.show_more)
        }

        // Called only after the adapter has received the new items.
        onImpression.invoke()
    }

    override fun showModule(moduleId: String) {
        // Uses the ShareAction branch of moveModule, which removes the module from the adapter.
        moveModule(moduleId, MenuAction.ShareAction)
    }

    override fun highlightModule(moduleId: String) {
        // Moves the module into the first module slot.
        moveModule(moduleId, MenuAction.MoveAction)
    }

    override fun removeModuleView(moduleId: String) {
        // Moves the module into the last module slot rather than removing it.
        moveModule(moduleId, MenuAction.DeleteAction)
    }

    override fun scrollToTop() {
        getBinding().modulesRecyclerview.scrollToPosition(0)
    }

    override fun refreshModules() {
        // Hides the list until the next bindModules makes it visible again.
        getBinding().modulesRecyclerview.visibility = View.GONE
    }

    fun showLoadingIndicator() {
        getBinding().refreshLayout.isRefreshing = true
    }

    override fun expandItem(expandItem: TextViewPlus) {
        // Stored so bindModules can set its show-more or show-less text.
        expandItemText = expandItem
    }

    private class ModulePositionComparator : Comparator<AdItem> {
        override fun compare(o1: AdItem, o2: AdItem): Int {
            // Orders ads by ascending position; sortedWith is stable, so ads with equal positions
            // keep their input order.
            return compareValues(o1.viewData.position, o2.viewData.position)
        }
    }
}
