/*
 * Base for fragments that host a ViewPager with a TabLayout. A subclass passes both views through
 * the setters before this class's onViewCreated runs; that method then sets the lazily created
 * TabPagerAdapter on the pager, adds the page-change and tab listeners and registers with a
 * BaseActivity host. onDestroyView undoes that wiring, and onDestroy clears the adapter's
 * fragments. A view left null is skipped through the null-safe calls.
 */
package app.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.ui.pager.ContainerVisibility
import app.ui.pager.TabPagerAdapter
import app.ui.pager.TabSelectedListener
import com.google.android.material.tabs.TabLayout
import com.torlatra.app.Constants
import com.torlatra.app.common.integration.BaseActivity

abstract class TabbedFragment :
    VisibilityFragment(),
    Constants,
    ViewPager.OnPageChangeListener,
    ContainerVisibility {

    /**
     * Lazy because requireContext only works once the fragment is attached; the adapter is built
     * on its first use.
     */
    private val pagerAdapter = lazy {
        TabPagerAdapter(requireContext(), childFragmentManager)
    }

    private val tabSelectedListener = TabSelectedListener()
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null

    protected fun setViewPager(viewPager: ViewPager?) {
        this.viewPager = viewPager
    }

    protected fun setTabLayout(tabLayout: TabLayout?) {
        this.tabLayout = tabLayout
    }

    protected fun getPagerAdapter(): TabPagerAdapter {
        return pagerAdapter.value
    }

    protected fun getViewPager(): ViewPager? {
        return viewPager
    }

    /**
     * The three page callbacks have empty bodies, so page changes do nothing here unless a
     * subclass overrides them.
     */
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
    }

    // Goes back to the first page when another page is selected; returns whether it did.
    override val isEnabled: Boolean
        get() {
            val currentPager = viewPager
            // Reading this property changes the pager: on page 2 it jumps to page 0 and returns
            // true, and on page 0 it changes nothing and returns false.
            if (currentPager != null && currentPager.currentItem > 0) {
                currentPager.currentItem = 0
                return true
            }
            return false
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onDestroy() {
        pagerAdapter.value.clearFragments()
        super.onDestroy()
    }

    override fun onDestroyView() {
        tabLayout?.removeOnTabSelectedListener(tabSelectedListener)
        // Passing null unlinks the tabs from the pager before the views go away.
        tabLayout?.setupWithViewPager(null)
        viewPager?.removeOnPageChangeListener(this)
        // This is a safe cast: nothing is removed if the host is not a BaseActivity, as
        // onViewCreated tolerates that case.
        val baseActivity = activity as? BaseActivity
        baseActivity?.removeListener(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? BaseActivity)?.addListener(this)
        viewPager?.adapter = pagerAdapter.value
        viewPager?.addOnPageChangeListener(this)
        tabLayout?.setupWithViewPager(viewPager)
        tabLayout?.addOnTabSelectedListener(tabSelectedListener)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The value is the fragment shown on the current page, not a position; nothing is
        // forwarded when there is no pager or getFragment gives null.
        val currentPosition = viewPager?.let { pagerAdapter.value.getFragment(it.currentItem) }
        currentPosition?.setUserVisibleHint(isVisibleToUser)
    }
}
