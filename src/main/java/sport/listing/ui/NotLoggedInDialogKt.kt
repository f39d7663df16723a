/*
 * Shows a modal dialog telling the user they are not logged in, with a title row, a message and a
 * single action button. Visibility is driven by the caller's MutableState flag: the function
 * itself always draws the dialog, and only writes false to that flag to close it. The close icon
 * and outside dismissal both clear the flag, while the action button hands control to the caller's
 * onClick. Texts come from string resources and sizes and colours from AppTheme.
 */
package sport.listing.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.torlatra.app.StringIds
import app.theme.AppTheme
import app.ui.apercu.ApercuButton
import app.ui.apercu.DividerComposable
import app.ui.apercu.plainApercuText

@Composable
fun showNotLoggedInDialog(
   notLoggedInDialog: MutableState<Boolean>,
   onClick: () -> Unit
) {
   // A back press or tap outside only clears the shared flag, so the caller must stop calling this
   // composable when the flag turns false for the dialog to vanish.
   Dialog(onDismissRequest = { notLoggedInDialog.value = false },
      properties = DialogProperties()
   ) {
      // The Surface clips to the theme's corner radius, and the Column inside paints the dialog
      // background and spans the full dialog width.
      Surface(shape = RoundedCornerShape(AppTheme.dimensions.dialogCornerRadius)) {
         Column(
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
               .background(AppTheme.colors.dialog.background)
               .fillMaxWidth()
         ) {
            Row {
               // weight(1f) gives the title all row width left after the close button, so its
               // centred text sits between the 24dp start padding and the icon.
               plainApercuText(
                  text = stringResource(StringIds.notLoggedInTitle),
                  modifier = Modifier
                     .padding(vertical = AppTheme.dimensions.contentPadding)
                     .padding(start = 24.dp)
                     .weight(1f),
                  textAlign = TextAlign.Center,
                  style = AppTheme.typography.title
               )
               // Does the same as onDismissRequest, so the icon and outside dismissal close the
               // dialog identically.
               IconButton(onClick = { notLoggedInDialog.value = false }) {
                  Icon(imageVector = Icons.Default.Close, contentDescription = null)
               }
            }

            DividerComposable()

            plainApercuText(
               text = stringResource(StringIds.notLoggedInMessage),
               modifier = Modifier.padding(AppTheme.dimensions.contentPadding),
               textAlign = TextAlign.Center,
               style = AppTheme.typography.body
            )
            // onClick is passed through unchanged and does not touch notLoggedInDialog, so if the
            // dialog should close after the action, the caller's handler has to clear the flag.
            ApercuButton(
               text = stringResource(StringIds.notLoggedInButton),
               onClick = onClick,
               modifier = Modifier
                  .padding(bottom = AppTheme.dimensions.contentPadding)
                  .padding(horizontal = AppTheme.dimensions.contentPadding)
                  .fillMaxWidth()
            )
         }
      }
   }
}
