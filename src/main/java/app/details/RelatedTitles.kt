/*
 * Builds the related-titles section: an uppercased localized header above a horizontally scrolling
 * LazyRow with full-width background and padding. addProgramItems fills the row with one
 * RelatedTitleItem per program, in list order.
 */
package app.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.AppTheme
import app.ui.model.ProgramCard2
import app.ui.apercu.ApercuText
import com.torlatra.app.StringIds

@Composable
fun relatedTitles(programs: List<ProgramCard2>) {
  Column(
    modifier = Modifier
      .background(AppTheme.colors.background.background)
      .fillMaxWidth()
  ) {
    ApercuText(
      text = stringResource(StringIds.relatedTitlesHeader).uppercase(),
      modifier = Modifier.padding(
        start = AppTheme.dimensions.spacing,
        top = AppTheme.dimensions.headerTopSpacing,
        end = AppTheme.dimensions.spacing,
        bottom = AppTheme.dimensions.spacing
      ),
      style = AppTheme.typography.title
    )
    // Spacing between cards comes from spacedBy. Start, end and bottom padding come from the
    // modifier.
    LazyRow(
      modifier = Modifier
        .fillMaxWidth().padding(
          start = AppTheme.dimensions.spacing,
          end = AppTheme.dimensions.spacing,
          bottom = AppTheme.dimensions.spacing
        ),
      horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.itemSpacing)
    ) {
      addProgramItems(programs)
    }
  }
}

/**
 * Uses the count-and-index form of items. An empty list adds no cards, but the header above is
 * still shown.
 */
private fun LazyListScope.addProgramItems(programs: List<ProgramCard2>) {
  items(count = programs.size) { index ->
    val program = programs[index]
    RelatedTitleItem(program)
  }
}
