/*
 * Renders genre names as tags in a wrapping row capped at two lines, with a "+N" tag counting the
 * names that did not fit. An optional selected genre is put first in the name list and wired to
 * onTypeClick, while every other tag uses the onClick of its UiGenre. The item lambda maps each
 * row index back to its genre by subtracting one when the selected genre is present, so names and
 * genres stay aligned.
 */
package app.composables

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ContextualFlowRow
import androidx.compose.foundation.layout.ContextualFlowRowOverflow
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.bricks.genreTag
import app.ui.model.UiGenre
import app.theme.AppTheme

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun GenreTagRow(
    genres: List<UiGenre>,
    selectedGenre: String? = null,
    onTypeClick: () -> Unit,
    modifier: Modifier = Modifier,
    selected: Boolean = true
) {
    val names = if (selectedGenre != null) {
        listOf(selectedGenre) + genres.map { it.name }
    } else {
        genres.map { it.name }
    }
    val maxLines by remember { mutableIntStateOf(2) }

    ContextualFlowRow(
        itemCount = names.size,
        modifier = modifier
            .fillMaxWidth()
            .animateContentSize()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.tagSpacing),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.tagSpacing, Alignment.CenterHorizontally),
        maxLines = maxLines,
        overflow = ContextualFlowRowOverflow.expandIndicator {
            // shownItemCount is the number of items the row managed to lay out; with 7 names and 5
            // shown, the tag reads "+2".
            val remaining = names.size - shownItemCount
            // When every name fits, no indicator tag is emitted; when one is shown, its click does
            // nothing.
            if (remaining != 0) {
                genreTag("+$remaining", {}, selected)
            }
        }
    ) { idx ->
        if (idx < names.size) {
            // The selected genre, when present, occupies index 0 and shifts the genres by one
            val click =
                if (selectedGenre != null && idx == 0) onTypeClick
                else genres.getOrNull(if (selectedGenre != null) idx - 1 else idx)?.onClick
            // A tag is drawn only when a click handler was resolved for its index.
            click?.also {
                genreTag(names[idx], it, selected)
            }
        }
    }
}
