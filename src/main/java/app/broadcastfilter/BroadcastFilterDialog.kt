/*
 * Shows a dialog with two full-width rows, one for each filter option, and highlights the row that
 * equals the current filter. If filter is null, neither row is highlighted. Tapping a row sends
 * that option to onUpdateFilter and then closes the dialog through onCancel. Dismissing the dialog
 * any other way calls only onCancel, so the filter stays as it was.
 */
package app.broadcastfilter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.AppTheme
import com.torlatra.app.StringIds
import menu.MenuItem2
import app.ui.apercu.plainApercuText

@Composable
fun broadcastFilterDialog(
    onUpdateFilter: (MenuItem2) -> Unit,
    filter: MenuItem2?,
    onCancel: () -> Unit,
) {
    // The dialog has no title or body text; the buttons slot holds the whole option list, with the
    // secondary option above the primary one.
    AlertDialog(
        onDismissRequest = { onCancel() },
        backgroundColor = AppTheme.colors.dialog.background,
        buttons = {
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // The choice is reported before onCancel, so the caller gets the new
                        // filter before the dialog closes. Tapping the row that is already
                        // selected still calls onUpdateFilter.
                        onUpdateFilter(MenuItem2.SecondaryItem)
                        onCancel()
                    },
                color = if (filter == MenuItem2.SecondaryItem) AppTheme.colors.selected else AppTheme.colors.dialog.background,
            ) {
                // Both rows use the same padding and title style, so they differ only in text and
                // highlight.
                plainApercuText(
                    text = stringResource(id = StringIds.broadcastFilterSecondaryOption),
                    modifier = Modifier.padding(
                        horizontal = AppTheme.dimensions.horizontal,
                        vertical = AppTheme.dimensions.vertical,
                    ),
                    style = AppTheme.typography.title,
                )
            }
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // Uses the same report-then-close order as the secondary row.
                        onUpdateFilter(MenuItem2.PrimaryItem)
                        onCancel()
                    },
                color = if (filter == MenuItem2.PrimaryItem) AppTheme.colors.selected else AppTheme.colors.dialog.background,
            ) {
                plainApercuText(
                    text = stringResource(id = StringIds.broadcastFilterPrimaryOption),
                    modifier = Modifier.padding(
                        horizontal = AppTheme.dimensions.horizontal,
                        vertical = AppTheme.dimensions.vertical,
                    ),
                    style = AppTheme.typography.title,
                )
            }
        },
    )
}
