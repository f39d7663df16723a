/*
 * Maps a tab index to a fragment class and starts an activity with an intent that names it. The
 * order of TABS matches the ids of the view model's ITEMS, 0 for the guide through 4 for my page,
 * and must stay that way. openLibrary is openTab(0), optionally with an instant transition.
 */
package app.mainmenu

import android.app.Activity
import app.mypage.MyPageViewPagerFragment
import app.search.SearchFragment
import app.ui.guide.GuideViewPagerFragment
import com.torlatra.app.IntentFactory
import play.start.integration.PlayStartFragment
import sport.listing.integration.SportListingFragment

/**
 * Opens the main menu's tabs in the main activity, which shows the fragment that each intent names.
 */
class MainMenuNavigator(private val activity: Activity) {

    fun openTab(index: Int) {
        // An index outside 0..4 throws IndexOutOfBoundsException from the list lookup.
        activity.startActivity(IntentFactory.createFragmentIntent(TABS[index], null))
    }

    /**
     * Opens the guide, the first tab; without animation the switch happens at once.
     */
    fun openLibrary(animate: Boolean) {
        openTab(0)
        if (!animate) {
            // overridePendingTransition(0, 0), called right after startActivity, removes the enter
            // and exit animations.
            activity.overridePendingTransition(0, 0)
        }
    }

    private companion object {
        val TABS = listOf(
            GuideViewPagerFragment::class.java,
            PlayStartFragment::class.java,
            SearchFragment::class.java,
            SportListingFragment::class.java,
            MyPageViewPagerFragment::class.java,
        )
    }
}
