/*
 * Compose dialog listing the five Order values in a fixed sequence, each as a full-width text row
 * taken from the string resources. Tapping any row, including the current one, calls onConfirm
 * with that order. The dialog never calls onClose after a pick, so the caller decides whether
 * confirming also hides it.
 */
package app.filters.order

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.window.Dialog
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import com.torlatra.app.StringIds
import com.torlatra.app.filters.order.model.Order

/**
 * Lets the user pick how programs are ordered; the current order is shown in bold, a tap confirms
 * the picked order and dismissing closes without a change.
 */
@Composable
fun OrderFilterDialog(
    selected: Order,
    onClose: () -> Unit,
    onConfirm: (Order) -> Unit,
) {
    // Each order is paired with its label resource; the list order is the order the rows appear.
    val options = listOf(
        Order.None to StringIds.orderNone,
        Order.Popularity to StringIds.orderPopularity,
        Order.Imdb to StringIds.orderImdb,
        Order.Year to StringIds.orderYear,
        Order.Title to StringIds.orderTitle,
    )
    // onDismissRequest fires on a back press or a tap outside the dialog and goes straight to
    // onClose.
    Dialog(onDismissRequest = onClose) {
        Column(
            modifier = Modifier
                .background(AppTheme.colors.background.primary)
                .padding(AppTheme.dimensions.contentPadding),
        ) {
            // Bold is decided by equality with selected, so with Order.None selected the first row
            // is the bold one.
            options.forEach { (order, label) ->
                plainApercuText(
                    text = stringResource(label),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onConfirm(order) }
                        .padding(AppTheme.dimensions.itemSpacing),
                    style = AppTheme.typography.body,
                    fontWeight = if (order == selected) FontWeight.Bold else FontWeight.Normal,
                )
            }
        }
    }
}
