package app.ui.bricks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.extensions.scaledSp as scaledFontSize
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import com.torlatra.app.R

/**
 * Default selector gives every item the same key, leaving the order unchanged.
 */
private fun <T> defaultKey(item: T): Int {
    return 0
}

private fun noOp() = Unit

/**
 * Column that shows [items] sorted by [keySelector], a page at a time. When there are more
 * items than [pageSize], a button at the end shows the next page or collapses back to the first.
 *
 * @param items full list of items to display (paginated on screen).
 * @param pageSize items added per page.
 * @param offset items shown before any page has been added.
 */
@Composable
fun <T> TvColumnWithPaging(
    items: List<T>,
    pageSize: Int,
    modifier: Modifier = Modifier,
    key: Any? = null,
    offset: Int = pageSize,
    keySelector: (T) -> Int = ::defaultKey,
    header: @Composable (() -> Unit)? = null,
    item: @Composable (T) -> Unit,
    nextPage: () -> Unit = ::noOp
) {
    // Page count starts at zero and resets whenever key changes, so a new data set starts
    // collapsed.
    val pagingKey = remember(key) { mutableStateOf(0) }
    Column(modifier = modifier) {
        if (header != null){
            header()
        }
        // Sorting happens on every recomposition; with the default selector every key is 0, and
        // the stable sort keeps the list order.
        items
            .sortedBy { keySelector(it) }
            .take((pagingKey.value * pageSize) + offset)
            .forEach {  item(it) }
        // The button depends on items.size against pageSize, not offset, so an offset below
        // pageSize can hide items with no button shown.
        if (items.size > pageSize) {
            Row(
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth().padding(
                    top = AppTheme.dimensions.medium,
                    end = AppTheme.dimensions.medium
                ),
            ) {
                // Zero or more means the whole list is already shown, so the button collapses.
                // Example: offset 5, pageSize 5, 12 items: 5-12=-7, then 10-12=-2, then 15-12=3.
                val remaining = (offset + (pagingKey.value * pageSize)) - items.size
                val hasMore = remaining < 0
                plainApercuText(
                    text = stringResource(if (hasMore) R.string.show_more else R.string.show_less)
                        .uppercase(),
                    fontSize = scaledFontSize(AppTheme.typography.labelLarge.fontSize),
                    fontWeight = AppTheme.typography.labelLarge.fontWeight,
                    color = AppTheme.colors.primary.primary,
                    modifier = Modifier.Companion.clickable {
                        // Collapsing only resets the page count; nextPage is called only when
                        // expanding.
                        if (hasMore) {
                            pagingKey.value += 1
                            nextPage()
                        } else pagingKey.value = 0
                    },
                )
            }
        }
    }
}
