/*
 * Draws a fixed 20dp empty gap, used on phone layouts instead of a titled section.
 */
package app.profile.ui2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ProfileSeparator() {
    Spacer(modifier = Modifier.height(20.dp))
}
