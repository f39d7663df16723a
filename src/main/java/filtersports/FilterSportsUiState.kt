/*
 * Immutable snapshot of the sport filter picker: the loaded options, the chosen slugs, and
 * callbacks that do nothing by default.
 */
package filtersports

import app.ui.mapping.UiFilterOptions

data class FilterSportsUiState(
    val availableFilters: UiFilterOptions? = null,
    val selectedFilters: Set<String> = emptySet(),
    val onSelect: (String) -> Unit = {},
    val onUnselect: (String) -> Unit = {},
    val onSelectAll: () -> Unit = {},
    val unSelectAll: () -> Unit = {},
    val onRetry: () -> Unit = {},
    val onSave: () -> Unit = {},
    val onDismiss: () -> Unit = {}
)
