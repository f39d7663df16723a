/*
 * Carries out navigation requests from a content screen. It opens a filter pane as a sheet and
 * reports the chosen filters back through a callback. It also starts broadcast or program detail
 * activities from intents, using the hosting fragment's context.
 */
package app.ui.nav

import app.filters2.TournamentsFilterSheet
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResultListener
import app.filter.NavigationPage
import app.filtermanager.ui.FilterPaneFragment
import com.torlatra.app.IntentFactory
import com.torlatra.app.TvLogger

class ContentNavigator(
    private val fragmentManager: FragmentManager,
    private val currentFragment: Fragment
) : ContentNavigationContract {

    /**
     * requireContext throws if the fragment is not attached, so this navigator must be created
     * while its fragment is attached.
     */
    private val context = currentFragment.requireContext()

    override fun showFilterPane(
        myChannels: Boolean,
        programType: String,
        priceModel: String,
        genreGroups: List<String>,
        countries: List<String>,
        minImdb: String,
        maxImdb: String,
        minYear: String,
        maxYear: String,
        onUpdateFilters: ((filtersPreSelected: HashMap<String, ArrayList<String>>?) -> Unit),
    ) {
        TvLogger.logInfo("participant tests", "goToFilterPane")
        val tag = TournamentsFilterSheet::class.java.simpleName

        // Returns early when a sheet with this tag is already in the parent manager, so repeated
        // calls do not stack a second pane. The check uses the same manager and tag that show uses
        // below.
        if (currentFragment.parentFragmentManager.findFragmentByTag(tag) != null) {
            return
        }

        val filterSheet = FilterPaneFragment.newInstance(
            NavigationPage.PARTICIPANT_PAGE,
            myChannels,
            programType,
            priceModel,
            genreGroups,
            countries,
            minImdb,
            maxImdb,
            minYear,
            maxYear
        )

        // The listener is registered before the sheet is shown, so a result posted under this
        // request key reaches handleFilterResult. Registering again for the same key replaces the
        // earlier listener.
        currentFragment.setFragmentResultListener("FILTER_PANE_REQUEST_CODE") { requestKey: String, bundle: Bundle ->
            handleFilterResult(onUpdateFilters, requestKey, bundle)
        }
        filterSheet.show(currentFragment.parentFragmentManager, tag)
    }

    override fun openBroadcast(broadcastId: String) {
        val intent = IntentFactory.getBroadcastDetailsIntent(
            context,
            broadcastId
        )

        context.startActivity(intent)
    }

    override fun openProgram(slug: String, programId: String) {
        val intent = IntentFactory.getProgramDetailsIntent(
            context,
            programId,
            slug
        )

        context.startActivity(intent)
    }

    private fun handleFilterResult(
        onUpdateFilters: ((filtersPreSelected: HashMap<String, ArrayList<String>>?) -> Unit),
        requestKey: String,
        bundle: Bundle
    ) {
        // Only the filter-pane key is handled. If the entry is missing or is not a HashMap, the
        // safe cast yields null and the callback receives null. The element types are not checked
        // at runtime.
        if (requestKey == "FILTER_PANE_REQUEST_CODE") {
            val filtersSelected = bundle.getSerializable("EXTRA_FILTERS_SELECTED")
            onUpdateFilters(filtersSelected as? HashMap<String, ArrayList<String>>)
        }
    }
}
