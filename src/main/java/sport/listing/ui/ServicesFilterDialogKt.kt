/*
 * Shows an alert dialog with two full-width rows for choosing between the Sport and My streaming
 * options. The row matching the current streamingOptionFilter is painted with the theme's
 * selection colour, the other with the dialog background. Tapping a row calls onConfirm with that
 * row's option, and dismissing calls onCancel. The dialog never hides itself, so the caller must
 * stop showing it in either callback.
 */
package sport.listing.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.material.AlertDialog
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.AppTheme
import com.torlatra.app.StringIds
import com.torlatra.app.sport.listing.presentation.StreamingOption

@Composable
fun showServicesFilterDialog(
    streamingOptionFilter: StreamingOption,
    onCancel: () -> Unit,
    onConfirm: (StreamingOption) -> Unit
) {
    // Only the buttons slot is filled, so the dialog has no title or body text beyond the two
    // rows.
    AlertDialog(onDismissRequest = { onCancel() },
        buttons = {
            val sportsBackgroundColor = if (streamingOptionFilter == StreamingOption.Sport) {
                AppTheme.colors.selection
            } else {
                AppTheme.colors.dialog.background
            }
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onConfirm(StreamingOption.Sport) }, color = sportsBackgroundColor
            ) {
                Text(text = stringResource(StringIds.sportServices))
            }
            val myStuffBackgroundColor = if (streamingOptionFilter == StreamingOption.My) {
                AppTheme.colors.selection
            } else {
                AppTheme.colors.dialog.background
            }
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onConfirm(StreamingOption.My) }, color = myStuffBackgroundColor
            ) {
                Text(text = stringResource(StringIds.myServices))
            }
        },
        shape = RoundedCornerShape(AppTheme.dimensions.dialogCornerRadius),
        backgroundColor = AppTheme.colors.dialog.background
    )
}
