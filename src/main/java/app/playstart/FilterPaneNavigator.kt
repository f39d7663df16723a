/*
 * Connects the play-start screen to the filter UI. removeFilter opens a play-provider activity for
 * an id. applyFilters opens a FilterPaneFragment filled in with the current selections. The pane's
 * answer comes back through the fragment result API under "FILTER_PANE_REQUEST_CODE", and
 * onFilterResult passes it to the caller's onUpdateFilters callback.
 */
package app.playstart

import app.filters2.TournamentsFilterSheet
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResultListener
import app.filter.NavigationPage
import app.filtermanager.ui.FilterPaneFragment
import com.torlatra.app.IntentFactory
import playprovider.filter.PlayProviderFilterView

class FilterPaneNavigator(
    private val fragmentManager: FragmentManager,
    private val currentFragment: Fragment,
) : PlayProviderFilterView {

    /**
     * requireContext runs at construction, so the navigator must be built while currentFragment is
     * attached, or it throws IllegalStateException.
     */
    private val context = currentFragment.requireContext()

    override fun removeFilter(id: Int) {
        context.startActivity(IntentFactory.getPlayProviderIntent(context, id))
    }

    override fun applyFilters(
        myChannels: Boolean,
        programType: String,
        priceModel: String,
        genreGroups: List<String>,
        countries: List<String>,
        minImdb: String,
        maxImdb: String,
        minYear: String,
        maxYear: String,
        onUpdateFilters: (HashMap<String, ArrayList<String>>?) -> Unit,
    ) {
        val tag = TournamentsFilterSheet::class.java.getSimpleName()
        // When a fragment with this tag is already in the parent manager, nothing happens, so
        // repeated calls while the pane is showing add no second dialog.
        if (currentFragment.parentFragmentManager.findFragmentByTag(tag) == null) {
            val dialog =
                FilterPaneFragment.newInstance(
                    NavigationPage.PLAY_START_PAGE,
                    myChannels,
                    programType,
                    priceModel,
                    genreGroups,
                    countries,
                    minImdb,
                    maxImdb,
                    minYear,
                    maxYear,
                )
            // The listener is registered before show, so it is already in place when the pane
            // posts its result.
            currentFragment.setFragmentResultListener(
                "FILTER_PANE_REQUEST_CODE",
            ) { requestKey: String, bundle: Bundle ->
                onFilterResult(onUpdateFilters, requestKey, bundle)
            }
            dialog.show(currentFragment.parentFragmentManager, tag)
        }
    }

    private fun onFilterResult(
        onUpdateFilters: (HashMap<String, ArrayList<String>>?) -> Unit,
        requestKey: String,
        bundle: Bundle,
    ) {
        if (requestKey == "FILTER_PANE_REQUEST_CODE") {
            val selectedFilters = bundle.getSerializable("EXTRA_FILTERS_SELECTED")
            // A missing extra or a value of another type becomes null through the safe cast, so
            // onUpdateFilters must accept null.
            onUpdateFilters(selectedFilters as? HashMap<String, ArrayList<String>>)
        }
    }
}
