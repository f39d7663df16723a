/*
 * Carries out the sport listing's navigation requests for a host fragment: it starts activities,
 * shows the cogwheel dialog and opens three filter sheets whose results come back as fragment
 * results. Each show method first checks its tag in the parent fragment manager. It then registers
 * a result listener on the host fragment under its request key and only after that shows the
 * sheet. The listener turns the returned bundle into lists for the caller's callback. The
 * navigator keeps no selection state: current slugs go in as arguments and updated ones come back
 * only through the callbacks.
 */
package app.sports.filter

import app.filters2.TournamentsFilterSheet
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResultListener
import app.ads4.CogwheelBottomSheetDialogFragment
import app.extensions.toUri
import app.filter.NavigationPage
import app.filtermanager.ui.FilterPaneFragment
import com.torlatra.app.IntentFactory
import com.torlatra.app.account.AccountManager
import com.torlatra.app.core.api.models.UniversalLinkFormat
import navigation.FilterNavigation
import filtersports.FilterSportsFragment

class FilterSportsNavigator(
    private val currentFragment: Fragment,
    private val activity: FragmentActivity,
    private val accountManager: AccountManager
) : FilterNavigation {

    companion object

    /**
     * requireContext throws if the fragment is not attached when the navigator is built, so it
     * must be created after attachment.
     */
    private val context: Context = currentFragment.requireContext()

    /**
     * Always false, whatever the account or the current selections.
     */
    override fun isFilterEnabled(): Boolean = false

    override fun showCogwheelDialog(creativeId: String) {
        // The context is cast to AppCompatActivity, which only works while the host fragment sits
        // in such an activity.
        val fragmentManager = (context as AppCompatActivity).supportFragmentManager
        // This dialog goes on the activity's fragment manager, not on the parentFragmentManager
        // used by the filter sheets.
        val dialog = CogwheelBottomSheetDialogFragment()
        val args = Bundle()
        // The creative id reaches the dialog only through its arguments under "AD_ID".
        args.putString("AD_ID", creativeId)
        dialog.arguments = args
        // No tag check guards this dialog, unlike the filter sheets, so each call shows a new one.
        dialog.show(fragmentManager, "cogwheel")
    }

    override fun openStartPage() {
        // The intent from IntentFactory is started as is; nothing is added to it here.
        context.startActivity(IntentFactory.getTabsIntent())
    }

    override fun openLogin(origin: String) {
        // The activity is read at call time, so this throws if the host fragment has since
        // detached.
        accountManager.startAuthentication(currentFragment.requireActivity(), origin)
    }

    override fun openUniversalLink(ulf: UniversalLinkFormat) {
      // NO_ANIMATION together with zero animation resources below suppresses both the intent
      // transition and the custom transition.
      val intent = Intent(Intent.ACTION_VIEW, ulf.toUri()).apply {
        addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        // Disable the enter and exit animation.
        val option = ActivityOptionsCompat.makeCustomAnimation(context, 0, 0)
        // The launch happens inside apply, after the flag has been added to the intent.
        context.startActivity(this, option.toBundle())
      }
    }

    override fun showFilterSports(
        selectedSportsSlugs: List<String>,
        onUpdateFilterSports: (sportsSlugs: List<String>) -> Unit
    ) {
        // The tag is the sheet's simple class name, so at most one sheet of this class is found
        // under it.
        val tag = FilterSportsFragment::class.java.simpleName
        val fragmentManager = currentFragment.parentFragmentManager
        // The tag check keeps a second sheet from stacking when the button is tapped again while
        // one is showing or still attached; a repeat call then does nothing, and the earlier
        // listener keeps its callback.
        if (fragmentManager.findFragmentByTag(tag) == null) {
            val filterSportsFragment =
                FilterSportsFragment.newInstance(
                    isRegionEnabled = false,
                    showPromotedItems = false,
                    selectedSlugs = selectedSportsSlugs
                )
            // The listener is registered on the host fragment under this key before the sheet is
            // shown, so the result the sheet posts reaches it. Registering again under the same
            // key replaces the earlier listener.
            currentFragment.setFragmentResultListener("SPORT_FILTER_REQUEST_CODE") { requestKey, bundle ->
                if (requestKey == "SPORT_FILTER_REQUEST_CODE") {
                    // A missing or wrongly typed extra turns into an empty list, so the callback
                    // always receives a non-null list.
                    val selectedItems = bundle.getSerializable("EXTRA_SPORTS_FILTER_OPTION") as? List<String>
                    // The callback gets the same empty list whether nothing was chosen or the
                    // extra was missing, so it cannot tell the two cases apart.
                    onUpdateFilterSports(selectedItems ?: arrayListOf())
                }
            }
            // The sheet is shown on the same parent fragment manager that the tag check queried,
            // so a repeat call finds it.
            filterSportsFragment.show(fragmentManager, tag)
        }
    }

    override fun showTournamentsFilter(
        selectedTournamentsSlugs: List<String>,
        selectedSportsSlugs: List<String>,
        onUpdateTournamentsFilter: (tournaments: List<String>, sports: List<String>) -> Unit
    ) {
        // With its own tag, a tournaments sheet can open while a sports sheet is showing, but not
        // while the filter pane is, since the pane uses this tag too.
        val tag = TournamentsFilterSheet::class.java.simpleName
        val fragmentManager: FragmentManager = currentFragment.parentFragmentManager
        if (fragmentManager.findFragmentByTag(tag) == null) {
            val tournamentsFragment =
                TournamentsFilterSheet.newInstance(
                    selectedTournaments = selectedTournamentsSlugs,
                    selectedSports = selectedSportsSlugs
                )
            // The result carries both tournaments and sports because the sheet takes both
            // selections as input and returns both.
            currentFragment.setFragmentResultListener("TOURNAMENTS_FILTER_REQUEST_CODE") { requestKey, bundle ->
                if (requestKey == "TOURNAMENTS_FILTER_REQUEST_CODE") {
                    // Each extra falls back to its own empty list, so one missing key does not
                    // discard the other selection.
                    val selectedTournaments =
                        (bundle.getSerializable("EXTRA_TOURNAMENTS_FILTER_OPTION") as? List<String>)
                            ?: arrayListOf()
                    val selectedSports = (
                        bundle.getSerializable("EXTRA_SPORTS_SELECTED")
                            as?
                            List<String>
                        ) ?: arrayListOf()

                    // Both lists always reach the callback together, and either may be empty.
                    onUpdateTournamentsFilter(selectedTournaments, selectedSports)
                }
            }
            tournamentsFragment.show(fragmentManager, tag)
        }
    }

    override fun showFilterPane(
        selectedOccasionsSlugs: List<String>,
        selectedTournamentsSlugs: List<String>,
        selectedSportsSlugs: List<String>,
        selectedReplay: Boolean,
        myChannels: Boolean,
        onUpdateFilters: (selectedFilters: HashMap<String, ArrayList<String>>?) -> Unit
    ) {
        val tag = TournamentsFilterSheet::class.java.simpleName
        val fragmentManager: FragmentManager = currentFragment.parentFragmentManager
        // Reuses the tournaments sheet's tag, so the pane is not opened while a fragment with that
        // tag is attached.
        if (fragmentManager.findFragmentByTag(tag) == null) {
            // NavigationPage.SPORT_LISTING_PAGE tells the pane which page opened it. The replay
            // and my channels flags go in beside the three slug lists.
            val filtersFragment =
                FilterPaneFragment.newInstance(
                    NavigationPage.SPORT_LISTING_PAGE,
                    selectedTournamentsSlugs = selectedTournamentsSlugs,
                    selectedSportsSlugs = selectedSportsSlugs,
                    selectedOccasionsSlugs = selectedOccasionsSlugs,
                    selectedReplay = selectedReplay,
                    myChannels = myChannels
                )
            // A key of its own, so a pane result does not trigger the tournaments listener
            // registered on the same host fragment.
            currentFragment.setFragmentResultListener("FILTER_PANE_REQUEST_CODE") { requestKey, bundle ->
                if (requestKey == "FILTER_PANE_REQUEST_CODE") {
                    // Unlike the other sheets, a missing or wrongly typed extra is passed on as
                    // null, and the callback has to handle it.
                    val selectedEntries =
                        bundle.getSerializable("EXTRA_FILTERS_SELECTED") as? HashMap<String, ArrayList<String>>?
                    onUpdateFilters(selectedEntries)
                }
            }
            // Because the pane is shown under the tournaments tag, a later tournaments or pane
            // request does nothing while it stays attached.
            filtersFragment.show(fragmentManager, tag)
        }
    }

    override fun openSportListingEvent(welleNiaEventId: String) {
        // Uses the activity passed in rather than the fragment's context, and hands
        // welleNiaEventId to IntentFactory unchanged.
        activity.startActivity(IntentFactory.getSportEventIntent(activity, welleNiaEventId))
    }
}
