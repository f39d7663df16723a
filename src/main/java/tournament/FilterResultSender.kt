/*
 * Turns the sheet's apply, cancel and dismiss actions into a fragment result and dismissal. Only
 * applying publishes the chosen slugs under a fixed request key, using the bundle keys the
 * arguments reader parses. Cancel and dismiss only close the sheet.
 */
package tournament

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.filters2.TournamentsFilterSheet
import sport.FilterDialog

/**
 * Class that sends the selected filters back as a fragment result when they are applied,
 * and dismisses the [TournamentsFilterSheet].
 */
class FilterResultSender(private val fragment: TournamentsFilterSheet) : FilterDialog {

    private fun sendResult(
        tournamentsSlugs: List<String>,
        sportSlugs: List<String>
    ) {
        fragment.setFragmentResult(
            "TOURNAMENTS_FILTER_REQUEST_CODE",
            bundleOf(
                "EXTRA_TOURNAMENTS_FILTER_OPTION" to tournamentsSlugs,
                "EXTRA_SPORTS_SELECTED" to sportSlugs
            )
        )
    }

    override fun applyFilters(tournamentsSlugs: List<String>, sportSlugs: List<String>) {
        // This is the only path that reports slugs, and empty lists are still sent.
        sendResult(tournamentsSlugs, sportSlugs)
        fragment.dismiss()
    }

    override fun cancel() {
        fragment.dismiss()
    }

    override fun dismiss() {
        fragment.dismiss()
    }
}
