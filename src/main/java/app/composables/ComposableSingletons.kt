/*
 * Holds one shared composable lambda for lazy lists that shows a horizontally centred progress
 * spinner. The row fills the width and has the theme's content padding on all four sides.
 */
package app.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme

// List item showing a progress indicator.
object ComposableSingletons {
  /**
   * Because it is a `val` on an object, every list that adds this as an item uses the same lambda
   * instance.
   */
  val loadingItem: @Composable LazyItemScope.() -> Unit = {

    Row(
      modifier = Modifier
        .fillMaxWidth()
        .padding(
          start = AppTheme.dimensions.contentPadding(),
          top = AppTheme.dimensions.contentPadding(),
          end = AppTheme.dimensions.contentPadding(),
          bottom = AppTheme.dimensions.contentPadding()
        ),
      horizontalArrangement = Arrangement.Center
    ) {
      // The spinner uses its default size and colour; only its horizontal position is set, by the
      // row's `Center` arrangement.
      CircularProgressIndicator()
    }
  }
}
