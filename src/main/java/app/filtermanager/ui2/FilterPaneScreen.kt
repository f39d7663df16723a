/*
 * Builds the filter dialog: it picks a title and a background from the shared FilterPaneUiState,
 * then hands the body to one of three screens according to filterPaneScreenState. All navigation
 * and button actions come from callbacks on that state, so this composable holds no state of its
 * own apart from the scroll position. The measured dialog height is reported upward through
 * onHeightMeasured.
 */
package app.filtermanager.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import app.theme.AppTheme
import app.ui.dialog.dialogLayout
import com.torlatra.app.StringIds
import ui.filterpane.FilterListMode
import ui.filterpane.FilterPaneType
import ui.filterpane.FilterPaneUiState

@Composable
fun FilterPaneScreenComposable(
    state: FilterPaneUiState,
    onHeightMeasured: (Int) -> Unit
) {
    // Sport mode switches both the background colour and the dark flag passed to dialogLayout.
    val bgColor = if (state.isSport) AppTheme.colors.sportBackground.background
    else AppTheme.colors.background.background
    val titleId = when (state.filterPaneScreenState) {
        FilterPaneType.Start -> StringIds.filter_title_start
        FilterPaneType.SingleOption -> StringIds.filter_title_single_option
        FilterPaneType.MultipleOptions -> {
            // Only the multiple-options screen needs a second lookup, because its title depends on
            // which list is open; any other FilterListMode falls back to the start title.
            when (state.multipleOptionsState) {
                FilterListMode.SportGroups -> StringIds.filter_title_sport_groups
                FilterListMode.GenreGroups -> StringIds.filter_title_genre_groups
                FilterListMode.Countries -> StringIds.filter_title_countries
                else -> StringIds.filter_title_start
            }
        }
    }
    val title = stringResource(titleId)
    // The back button shows on every page except Start, which is the root of the pane.
    val showBackBtn = state.filterPaneScreenState != FilterPaneType.Start

    // onGloballyPositioned fires after each layout pass, so the height callback can be called many
    // times. The reset button is wired to onClear, while the close action is wired to onCancel.
    dialogLayout(
        modifier = Modifier.onGloballyPositioned { coordinates ->
            onHeightMeasured(coordinates.size.height)
        },
        isDark = state.isSport,
        backgroundColor = bgColor,
        onClose = state.onCancel,
        onBack = state.onBack,
        showBack = showBackBtn,
        title = title,
        onConfirm = state.onOk,
        onCancel = state.onClear,
        cancelText = stringResource(StringIds.filter_reset),
        confirmText = stringResource(StringIds.filter_apply)
    ) {
        // weight(1f, false) lets the body shrink to fit its content but caps it at the remaining
        // space, and the inner Column scrolls anything beyond that.
        Box(modifier = Modifier.weight(1f, false).fillMaxWidth()) {
            Column(
                modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                when (state.filterPaneScreenState) {
                    FilterPaneType.Start -> renderStartScreen(state)
                    FilterPaneType.SingleOption -> SingleOptionScreenComposable(state)
                    FilterPaneType.MultipleOptions -> MultipleOptionsScreenComposable(state)
                }
            }
        }
    }
}
