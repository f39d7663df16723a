/*
 * Renders one titled row of program cards that scrolls sideways, built from a ProgramList2.
 * programList draws a header row that is clickable across its full width, with the title on the
 * left and a show-more button pushed to the right. Below the header, a LazyRow keeps a scroll
 * state remembered per title and is filled by buildProgramRow with one vertical card per program.
 */
package app.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import app.ui.bricks.ShowMoreButtonComposable
import app.ui.bricks.ProgramCardVerticalItemComposable
import app.ui.model.ProgramCard2
import app.ui.model.ProgramList2
import com.torlatra.app.StringIds

/**
 * The header row's clickable calls this, so a tap anywhere across the header goes to the list's
 * own onProgramListClicked.
 */
private fun onRetry(programList: ProgramList2) {
    programList.onProgramListClicked()
}

/**
 * Adds one item per entry in programs and reads each card by index. An empty list adds no items,
 * so only the header shows.
 */
private fun buildProgramRow(programList: ProgramList2, scope: LazyListScope) {
    val programs: List<ProgramCard2> = programList.programs
    // Every card returns null, so all items share one content type and Compose may reuse any
    // item's composition for any other.
    val contentType: (ProgramCard2) -> Any? = { null }

    // Items get no key, so Compose tracks them by index; if the programs list is reordered,
    // per-item state stays at its old position instead of following its program.
    scope.items(
        count = programs.size,
        key = null,
        contentType = { index -> contentType(programs[index]) }
    ) { index ->
        val item: ProgramCard2 = programs[index]
        ProgramCardVerticalItemComposable(item, androidx.compose.ui.Modifier)
    }
}

/**
 * A fresh state starts at the first item with zero offset. rememberSaveable calls this only when
 * no saved state exists for the current title.
 */
private fun newScrollState(): LazyListState = LazyListState()

@Composable
fun programList(programList: ProgramList2) {
    // The bottom padding keeps a medium gap between this list and whatever comes after it.
    Column(
        modifier = Modifier
            .background(AppTheme.colors.background.primary)
            .padding(
                start = 0.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = AppTheme.dimensions.medium
            )
    ) {
        // Bottom alignment lines the title and the button up along their lower edges when their
        // heights differ.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onRetry(programList) },
            verticalAlignment = Alignment.Bottom
        ) {
            // The two padding calls add up, giving spacing on both sides and spacing again below
            // the title.
            plainApercuText(
                programList.title,
                color = AppTheme.typography.title.color,
                style = AppTheme.typography.title,
                modifier = Modifier
                    .padding(horizontal = AppTheme.dimensions.spacing)
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = AppTheme.dimensions.spacing
                    )
            )

            // weight(1f) gives this inner row all the width the title leaves, and Arrangement.End
            // pushes the button to its right edge, inset by the medium end padding.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = AppTheme.dimensions.medium,
                        bottom = 0.dp
                    ),
                horizontalArrangement = Arrangement.End
            ) {
                // The button gets only a label and a modifier, no callback. The header's tap
                // handling in this file is the enclosing row's clickable.
                ShowMoreButtonComposable(
                    stringResource(StringIds.showMore),
                    Modifier
                        .padding(horizontal = AppTheme.dimensions.iconPadding)
                        .padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = 0.dp,
                            bottom = AppTheme.dimensions.spacing
                        )
                )
            }
        }

        // The scroll position is saved separately for each list title.
        val listState = rememberSaveable(programList.title, saver = LazyListState.Saver) { newScrollState() }

        // Cards are spaced by itemSpacing, and the row is inset by spacing on both sides, which
        // matches the title's horizontal inset.
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.itemSpacing),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimensions.spacing),
            state = listState
        ) {
            buildProgramRow(programList, this)
        }
    }
}
