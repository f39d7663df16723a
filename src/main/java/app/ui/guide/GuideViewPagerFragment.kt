/*
 * Shows the TV guide as a tabbed pager, first with the five built-in categories and then with
 * those categories merged with the guide menu items from the external config once that config has
 * started. Each list that onCreate's stream emits, if it differs from the previous one, goes to
 * populateTabs. populateTabs refills the adapter, records the tab order in categories for
 * onPageSelected, and reapplies the fragment's arguments to choose a tab and a date. A chosen date
 * goes to the date manager and then to every attached child page. Web pages inside the pager turn
 * swiping off and on through the overscroll callbacks.
 */
package app.ui.guide

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuItemCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.analytics2.AnalyticsTracker
import app.di.FragmentComponent
import app.extensions.logTag
import app.ui.broadcast.BroadcastRecyclerFragment
import app.ui.fragment.TabbedFragment
import app.externalconfig.ExternalConfigSettings
import app.ui.webview.PagerListener
import app.ui.webview.WebViewFragment
import app.util2.Logger
import base.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.torlatra.app.DeviceUtils
import com.torlatra.app.LayoutIds
import com.torlatra.app.LayoutResources
import com.torlatra.app.StringIds
import com.torlatra.app.ViewIds
import com.torlatra.app.api.v2.models.Category
import com.torlatra.app.api.v2.models.ExternalMenuItem
import com.torlatra.app.api.v2.models.ViewPagerCategory
import com.torlatra.app.ui.widgets.ViewPagerWithPagingControl
import com.torlatra.app.ui.widgets.behavior.MainActivityScrollBehavior
import daychooser.DateManager
import dateaware.DateAwareFragment
import io.reactivex.disposables.CompositeDisposable as DisposableBag
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import app.feed.StartFeedFragment
import tracking.Analytics
import javax.inject.Inject

class GuideViewPagerFragment : TabbedFragment(), PagerListener.Listener, WebViewFragment.OnWebViewOverScrollListener {

    @Inject
    lateinit var externalConfig: ExternalConfigSettings

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var pulse: AnalyticsTracker

    /**
     * Holds the category subscription made in onCreate; it is cleared in onDestroy, not
     * onDestroyView, so the subscription spans the fragment's whole life, across view rebuilds.
     */
    private val disposables2 = DisposableBag()

    /**
     * Created on first use, which is in onCreateView or a later menu callback, so the activity is
     * attached and the injected trackers are set by then; the same adapter outlives each view.
     */
    private val pagerAdapter2: DateManager by lazy { createAdapter(this) }

    /** The tabs that populateTabs last put in the pager, in their order. */
    private var categories: List<ViewPagerCategory> = CATEGORIES

    override fun injectComponent(component: FragmentComponent) {
        component.inject(this)
    }

    /**
     * The title and type come from categories, which populateTabs fills in the same order as the
     * adapter's items, so position p names the p-th tab added. Selecting any page also turns
     * paging back on, undoing a top overscroll on the page that was left.
     */
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // The lookup indexes the tabs shown, the config's among them, by pager position.
        analytics.setCategory(categories[position].title)
        val categoryName: String = when (categories[position].type) {
            Category.GuideType.ALL -> "TV Listing"
            Category.GuideType.MOVIE -> "Film"
            Category.GuideType.SERIES -> "Series"
            Category.GuideType.DOCUMENTARY -> "Documentaries"
            Category.GuideType.CHILDREN -> "Childrens"
            // A tab of the config's menu (a web page) has no guide type: it is tracked by its name.
            else -> categories[position].title
        }
        pulse.trackMenuOpen(categoryName)

        (getViewPager() as? ViewPagerWithPagingControl)?.setPagingEnabled(true)
    }

    /**
     * A web page overscrolled at its top stops the pager from swiping; a bottom overscroll or the
     * selection of a page turns swiping on again.
     */
    override fun onTopOverScroll() {
        (getViewPager() as? ViewPagerWithPagingControl)?.setPagingEnabled(false)
    }

    override fun onBottomOverScroll() {
        (getViewPager() as? ViewPagerWithPagingControl)?.setPagingEnabled(true)
    }

    override fun onHidden() {}

    override fun onShown() {}

    /**
     * Runs on the main thread for each distinct list from onCreate's stream. The pager gets the
     * adapter only if it has none yet; with no view yet, only the adapter's items and categories
     * are refilled.
     */
    private fun populateTabs(viewPagerCategories: List<ViewPagerCategory>) {
        getViewPager()?.let { pager ->
            if (pager.adapter == null) {

                pager.adapter = getPagerAdapter()
            }
        }

        // Kept in step with the adapter's items, so onPageSelected indexes the same list the pager
        // shows.
        categories = viewPagerCategories
        getPagerAdapter().clearItems()
        for (viewPagerCategory in viewPagerCategories) {
            getPagerAdapter().addItem(
                viewPagerCategory.fragmentName,
                viewPagerCategory.bundle,
                viewPagerCategory.title
            )
        }
        getPagerAdapter().notifyDataSetChanged()

        // Arguments are reapplied after every rebuild, because the set of tabs that an ident can
        // match may have changed. A bundle that the first pass emptied is not, so a later rebuild
        // keeps the chosen tab rather than resetting to the first.
        arguments?.takeUnless { it.isEmpty }?.let { applyArguments(it) }
    }

    /**
     * Chooses the tab whose title equals the ident extra, hands the bundle to that tab and selects
     * it; a non-empty date extra then becomes the selected date, while an empty bundle returns the
     * pager to its first tab. Example: an ident equal to the third tab's title gives index 2, and
     * that tab receives the rest of the bundle.
     */
    fun applyArguments(args: Bundle?) {
        if (args == null) return
        if (!args.isEmpty) {
            val categoryIdent = args.getString("com.torlatra.app.EXTRA_CATEGORY_IDENT")

            var index = -1
            // Only the first title match counts; a null ident could match a null title here, so
            // the check below also requires the ident to be present.
            for (i in getPagerAdapter().getItems().indices) {
                if (getPagerAdapter().getItems()[i].title == categoryIdent) {
                    index = i
                    break
                }
            }
            if (categoryIdent != null && index > -1) {
                // The ident is removed once a tab matched, so that the remaining extras, not the
                // selector itself, are handed to the chosen tab, and a second pass over the same
                // bundle does not reselect it; an ident that no tab matches yet waits for a rebuild.
                args.remove("com.torlatra.app.EXTRA_CATEGORY_IDENT")
                getPagerAdapter().updateItemArguments(args, index)
                getViewPager()?.let { viewPager ->
                    if (viewPager.currentItem != index) {
                        viewPager.currentItem = index
                    }
                }
            }

            // The date extra is never removed, so each rebuild that reapplies a non-empty bundle
            // sets the date again and notifies the pages again.
            val date = args.getString("com.torlatra.app.EXTRA_CATEGORY_DATE")
            if (!TextUtils.isEmpty(date)) {
                DateManager.setSelectedDate(date)
                onDateChanged(DateManager.getSelectedDate(), DateManager.getSelectedFriendlyDate())
            }
        } else {
            getViewPager()?.let { viewPager ->
                if (viewPager.currentItem != 0) {
                    viewPager.currentItem = 0
                }
            }
        }
    }

    /**
     * Waits until the lifecycle is at least CREATED before applying. The bundle is not stored as
     * the fragment's arguments, so a later tab rebuild reapplies the original arguments, not this
     * bundle.
     */
    fun updateArguments(args: Bundle?) {
        lifecycleScope.launchWhenCreated { applyArguments(args) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Emitted first, so the built-in tabs appear without waiting for the external config.
        val defaultCategories = Observable.just(CATEGORIES)

        // Errors from the startup signal or the menu fetch become an empty list, which merges to
        // the built-in categories only and ends the stream; when that result equals the defaults,
        // distinctUntilChanged drops it and the tabs are not rebuilt.
        externalConfig.observeStartup().flatMap {
            fetchExternalMenuItems(externalConfig)
        }
            .onErrorReturn(::onExternalMenusError)
            .map(::mergeCategories)
            .let { externalCategories ->
                Observable.concat(defaultCategories, externalCategories)
            }
            .subscribeOn(Schedulers.io())
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::populateTabs)
            .addTo(disposables2)
    }

    /**
     * Logs the failure and falls back to no external items, so the error never reaches the
     * subscriber.
     */
    private fun onExternalMenusError(error: Throwable): List<ExternalMenuItem> {
        Logger.e(logTag(), "Failed to fetch External Menus")
        Logger.d(error)
        return emptyList()
    }

    /**
     * The guide menu is inflated only in portrait or when isTabletOrPhone holds;
     * onOptionsItemSelected checks the same condition.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (DeviceUtils.isPortrait() || DeviceUtils.isTabletOrPhone()) {
            inflater.inflate(LayoutResources.menu_guide, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(LayoutIds.fragment_guide_view_pager, container, false)
        // requireViewById throws if the layout lacks the tab layout or the pager.
        val tabLayout = ViewCompat.requireViewById<View>(v, ViewIds.tab_layout) as TabLayout
        val viewPager = ViewCompat.requireViewById<View>(v, ViewIds.view_pager) as ViewPager

        viewPager.setTag(MainActivityScrollBehavior.BehaviorTag(3))

        setTabLayout(tabLayout)
        setViewPager(viewPager)

        // Registered for each view and cleared in onDestroyView, since the lazy adapter lives as
        // long as the fragment.
        pagerAdapter2.setListener(this)

        return v
    }

    override fun onDestroy() {
        disposables2.clear()

        super.onDestroy()
    }

    override fun onDestroyView() {
        pagerAdapter2.setListener(null)

        super.onDestroyView()
    }

    /**
     * Under the same condition as menu inflation, any item opens the adapter's popup while
     * isShowing is true, and the date item opens it in any case; the item is always passed on to
     * the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (DeviceUtils.isPortrait() || DeviceUtils.isTabletOrPhone()) {
            if (pagerAdapter2.isShowing) {
                pagerAdapter2.showPopup(item, null)
            }

            if (item.itemId == ViewIds.action_date) {
                pagerAdapter2.showPopup(item, null)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        val menuItem: MenuItem? = menu.findItem(ViewIds.action_date)
        menuItem?.let {
            it.icon = DateManager.createDayIcon()
            if (DeviceUtils.isTabletOrPhone()) {
                // An action view takes its own clicks, which do not reach onOptionsItemSelected,
                // so the popup is wired to it directly.
                MenuItemCompat.getActionView(it)?.setOnClickListener { _ -> pagerAdapter2.showPopup(it, null) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Makes onPrepareOptionsMenu run again, so the day icon is rebuilt for the currently
        // selected date.
        activity?.invalidateOptionsMenu()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setTitle(StringIds.guide_title)
    }

    /**
     * Passes the visibility hint only to the page now shown; without a view there is no pager and
     * nothing is passed on.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        getViewPager()?.let { viewPager ->
            val fragment = getPagerAdapter().getFragment(viewPager.currentItem)
            fragment?.userVisibleHint = isVisibleToUser
        }
    }

    /**
     * The first matching type wins: a page that is both a DateAwareFragment and a
     * StartFeedFragment only gets updateDate. Other BaseFragment pages receive the date as a
     * search query.
     */
    override fun onDateChanged(date: String, friendlyDate: String) {
        for (fragment in getPagerAdapter().getActiveFragments()) {
            if (fragment.isAdded) { // check if the fragment has been attached to an Activity
                if (fragment is DateAwareFragment) {
                    fragment.updateDate(date)
                } else if (fragment is StartFeedFragment) {
                    fragment.clearSelectedDate()
                } else if (fragment is BaseFragment) {
                    fragment.onSearchSubmitted(date)
                }
            }
        }
    }

    companion object {
        /**
         * The built-in tabs, used as the first emission in onCreate and as the base of every
         * merge.
         */
        val CATEGORIES = listOf(
            ViewPagerCategory(Category.GuideType.ALL, StartFeedFragment::class.java, 1),
            ViewPagerCategory(Category.GuideType.MOVIE, BroadcastRecyclerFragment::class.java, 2),
            ViewPagerCategory(Category.GuideType.SERIES, BroadcastRecyclerFragment::class.java, 3),
            ViewPagerCategory(
                Category.GuideType.DOCUMENTARY,
                BroadcastRecyclerFragment::class.java,
                4
            ),
            ViewPagerCategory(Category.GuideType.CHILDREN, BroadcastRecyclerFragment::class.java, 5)
        )

        // Within the same sort order, categories from the external menu come after the built-in ones.
        private class CategoryOrderComparator(
            private val categories: List<ViewPagerCategory>,
        ) : Comparator<ViewPagerCategory> {
            // contains(...).compareTo(false) gives 1 for an item of the external list and 0
            // otherwise, so the ascending compare puts built-ins first; sortedWith is stable, so
            // items of equal rank keep their order.
            override fun compare(o1: ViewPagerCategory, o2: ViewPagerCategory): Int {
                val o1IsEx = categories.contains(o1).compareTo(false)
                val o2IsEx = categories.contains(o2).compareTo(false)
                return compareValues(o1IsEx, o2IsEx)
            }
        }

        private fun createAdapter(fragment: GuideViewPagerFragment): DateManager =
            DateManager(fragment.activity, fragment.analytics, fragment.pulse)

        /**
         * getGuideMenuItems is called when this function runs inside flatMap, not when the
         * returned Observable is subscribed.
         */
        private fun fetchExternalMenuItems(externalConfig: ExternalConfigSettings) =
            Observable.just<List<ExternalMenuItem>>(externalConfig.getGuideMenuItems())

        /**
         * Groups keep the order in which each sortOrder first appears, not numeric order, and each
         * group is then ordered by the comparator. Example: if the built-ins have sortOrders 1 to
         * 5, an external item of sortOrder 3 lands right after the built-in with sortOrder 3,
         * while items of sortOrder 9 or 0 both go after all built-ins, since their groups are
         * first seen after those of the built-ins.
         */
        private fun mergeCategories(externalCategories: List<ExternalMenuItem>): List<ViewPagerCategory> {
            val externalViewPagerCategories = externalCategories.map { ViewPagerCategory(it) }
            return (CATEGORIES + externalViewPagerCategories)
                .groupBy { it.sortOrder }
                .flatMap { orderedCats ->
                    val sorted = orderedCats.value.sortedWith(CategoryOrderComparator(externalViewPagerCategories))
                    sorted
                }
        }
    }

}
