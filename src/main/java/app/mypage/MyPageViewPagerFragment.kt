/*
 * Builds the My page tabs. onCreate registers four page fragments by class name with their tab
 * titles, and onCreateView inflates the pager layout and hands its tab layout and pager to
 * TabbedFragment. onViewCreated then moves to the page named in the arguments. Each page selection
 * reports its tab title to analytics, and updateArguments can be called again later to switch
 * pages.
 */
package app.mypage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager
import app.account.AccountFragment
import app.analytics2.AnalyticsTracker
import app.di.FragmentComponent
import app.modules3.MyModulesFragment
import app.ui.fragment.TabbedFragment
import com.google.android.material.tabs.TabLayout
import com.torlatra.app.LayoutIds
import com.torlatra.app.R
import com.torlatra.app.ViewIds
import favorites.calendar.FavoritesCalendarFragment
import javax.inject.Inject
import programs.FavoritesProgramFragment
import tracking.Analytics

/**
 * The "My page" tab: the user's channels and modules, favorites calendar, favorite programs and
 * profile, in that order. KEY_CURRENT_ITEM in the arguments picks the page to show.
 */
class MyPageViewPagerFragment : TabbedFragment() {

    @Inject
    lateinit var pulse: AnalyticsTracker

    @Inject
    lateinit var analytics: Analytics

    override fun injectComponent(component: FragmentComponent) {
        component.inject(this)
    }

    override fun onShown() {}

    override fun onHidden() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The pages are added in onCreate, before any view exists, so the adapter already holds
        // all four when onCreateView runs.
        val adapter = getPagerAdapter()
        adapter.addItem(MyModulesFragment::class.java.name, null, getString(R.string.mypage_tab_channels))
        adapter.addItem(FavoritesCalendarFragment::class.java.name, null, getString(R.string.mypage_tab_calendar))
        adapter.addItem(FavoritesProgramFragment::class.java.name, null, getString(R.string.mypage_tab_favorites))
        adapter.addItem(AccountFragment::class.java.name, null, getString(R.string.mypage_tab_profile))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(LayoutIds.fragment_guide_view_pager, container, false)
        setTabLayout(ViewCompat.requireViewById<View>(v, ViewIds.tab_layout) as TabLayout)
        setViewPager(ViewCompat.requireViewById<View>(v, ViewIds.view_pager) as ViewPager)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This applies only on a fresh start, so after recreation the arguments do not override
        // the page the user was on.
        if (savedInstanceState == null) {
            updateArguments(arguments)
        }
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        analytics.onPageTypeViewed("My page", getPagerAdapter().getPageTitle(position).toString())
    }

    /**
     * Shows the page that the arguments name, as the main activity hands them on when the tab is
     * opened again.
     */
    fun updateArguments(args: Bundle?) {
        // A missing bundle or key gives -1. That value, or any index past the last page such as 4
        // with four pages, leaves the current page as it is.
        val page = args?.getInt(KEY_CURRENT_ITEM, -1) ?: -1
        if (page in 0 until getPagerAdapter().count) {
            // If getViewPager() returns null, the safe call skips the assignment.
            getViewPager()?.currentItem = page
        }
    }

    companion object {
        const val KEY_CURRENT_ITEM = "com.torlatra.app.KEY_CURRENT_ITEM"
    }
}
