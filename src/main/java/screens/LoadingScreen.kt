/*
 * Composable that centres an indeterminate spinner in a box filling the space its caller allows.
 */
package screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** A full-screen progress indicator, shown while a screen's data loads. */
@Composable
fun LoadingScreen(modifier: Modifier = Modifier) {
    // The caller's modifier goes first, so its own settings apply before fillMaxSize.
    Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
