/*
 * Shows a filter pane dialog over a fragment and passes the user's selection back through a
 * callback, while filter links are handed to UrlOpener. applyFilters looks up the pane by tag in
 * the parent fragment manager. Only when none is found does it register a result listener under a
 * fixed request key and show a new pane.
 */
package app.filter2

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResultListener
import app.filter.NavigationPage
import app.filtermanager.sheet.TournamentsFilterSheet
import app.filtermanager.ui.FilterPaneFragment
import callbacks.FilterCallbacks
import urlopen.UrlOpener

class FilterPaneNavigator(
    private val fragmentManager: FragmentManager,
    private val currentFragment: Fragment
): FilterCallbacks {

    /**
     * This is read at construction, so the navigator must be built while the fragment is attached;
     * requireContext throws otherwise.
     */
    private val context: Context = currentFragment.requireContext()

    private fun onFilterResult(
        onUpdateFilters: (hashMap: HashMap<String, ArrayList<String>>?) -> Unit,
        requestKey: String,
        bundle: Bundle
    ) {
        // Results under any other key are ignored. The cast yields null when the extra is missing
        // or is not a HashMap; the key and list element types are not checked at runtime.
        if (requestKey == "FILTER_PANE_REQUEST_CODE") {
            onUpdateFilters(
                bundle.getSerializable("EXTRA_FILTERS_SELECTED") as? HashMap<String, ArrayList<String>>?
            )
        }
    }

    override fun applyFilters(
        programType: String,
        priceModel: String,
        genreGroups: List<String>,
        countries: List<String>,
        minImdb: String,
        maxImdb: String,
        minYear: String,
        maxYear: String,
        onUpdateFilters: (hashMap: HashMap<String, ArrayList<String>>?) -> Unit
    ){
        val dialogTag = TournamentsFilterSheet::class.java.simpleName

        val existingDialog = currentFragment.parentFragmentManager.findFragmentByTag(dialogTag)

        // The lookup and the show use the same tag, so repeat calls while a pane is open add
        // neither a second dialog nor a second listener.
        if ( existingDialog == null ) {
            val filterPane: DialogFragment = FilterPaneFragment.newInstance(
                NavigationPage.PLAY_PROVIDER_PAGE,
                programType,
                priceModel,
                genreGroups,
                countries,
                minImdb,
                maxImdb,
                minYear,
                maxYear
            )

            currentFragment.setFragmentResultListener( "FILTER_PANE_REQUEST_CODE" ) {   requestKey, bundle ->
                onFilterResult( onUpdateFilters, requestKey, bundle )
            }

            filterPane.show( currentFragment.parentFragmentManager, dialogTag )
        }
    }

    override fun openFilterUrl(url: String) {
        UrlOpener.openUrl(context, url)
    }
}
