/*
 * Holds one page of UiPersonProgramCard entries with the sort, paging and result counts that
 * produced it.
 */
package app.ui.mapping

data class UiPersonProgramList(
    val sortIdentifier: String,
    val offset: Int,
    val limit: Int,
    val availableNow: Boolean,
    val totalResults: Int,
    val filteredResults: Int,
    val programs: List<UiPersonProgramCard>
)
