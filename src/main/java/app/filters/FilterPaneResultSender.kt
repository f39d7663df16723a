/*
 * Implements FilterController for the filter pane. Cancel and apply both close the pane, and apply
 * first publishes the selection under "FILTER_PANE_REQUEST_CODE" so a listener registered for that
 * key receives it. openFilters does not show filters; it starts account authentication instead.
 */
package app.filters

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.filter.FilterController
import app.filtermanager.ui.FilterPaneFragment
import com.torlatra.app.account.AccountManager

/**
 * Sends the selected filters as a fragment result and closes the filter pane.
 */
class FilterPaneResultSender(
    private val fragment: FilterPaneFragment,
    private val accountManager: AccountManager
) : FilterController {

    override fun cancel() {
        fragment.dismiss()
    }

    override fun openFilters(origin: String) {
        // The origin is passed through unchanged, and requireActivity throws if the fragment is
        // detached.
        accountManager.startAuthentication(fragment.requireActivity(), origin)
    }

    override fun applyFilters(selectedFilters: Map<String, List<String>>) {
        // The result is set before dismissing, while the pane is still attached to the fragment
        // manager that delivers it.
        sendFiltersResult(selectedFilters)
        fragment.dismiss()
    }

    /**
     * Each list is collapsed into a one-element ArrayList holding the comma-joined values, so
     * genres ["drama","comedy"] becomes ["drama,comedy"] and an empty list becomes [""].
     */
    private fun sendFiltersResult(selectedFilters: Map<String, List<String>>) {
        fragment.setFragmentResult(
            "FILTER_PANE_REQUEST_CODE", bundleOf(
                "EXTRA_FILTERS_SELECTED" to selectedFilters.mapValues { (_, values) ->
                    arrayListOf(values.joinToString(","))
                }
            )
        )
    }

}
