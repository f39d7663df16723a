/*
 * Renders one titled, horizontally scrolling strip of programs. A header row shows the list title
 * and a show-more label, and a tap anywhere on it reports the list's slug, type and title through
 * seeAllProgramsClick via invokeSeeAllClick. Below it, a LazyRow takes its content from
 * addProgramItems, which composes drawRow once for each entry in programList.programs. Each card
 * forwards taps through onProgramClicked together with the list title. No state is kept here: data
 * comes only from programList, and events leave only through the two callbacks.
 */
package app.play.programlist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.extensions.defineImageUrlBasedOnSize
import app.theme.AppTheme
import app.sport.model.ProgramList2
import app.sport.model.Program2
import app.ui.apercu.PlainApercuText
import app.ui.bricks.ShowMoreButtonComposable
import app.composables.ChipRowComposable
import com.torlatra.app.StringIds
import androidx.compose.ui.graphics.Color
import coil3.compose.AsyncImage

@Composable
fun ProgramListRowItemComposable(
    programList: ProgramList2,
    seeAllProgramsClick: (programListSlug: String, programListType: String, programListTitle: String) -> Unit,
    onProgramClicked: (programId: String, programType: String, programSlug: String, programListTitle: String) -> Unit
) {
    Row(
        modifier = Modifier.background(color = AppTheme.colors.background.background),
    ) {
        Column {
            // The clickable covers the whole header, show-more label included, so a tap on the
            // label also reaches invokeSeeAllClick even though the label gets no click handler of
            // its own here.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = {
                        invokeSeeAllClick(
                            programList,
                            seeAllProgramsClick
                        )
                    }),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Row measures its children in order, each against the width still left, so on a
                // 400dp row the title takes 260dp, the spacer takes 10% of the remaining 140dp
                // (14dp), and the button fills the last 126dp.
                PlainApercuText(
                    text = programList.title,
                    style = AppTheme.typography.title,
                    modifier = Modifier
                        .padding(AppTheme.dimensions.spacingSmall)
                        .fillMaxWidth(0.65f),
                )
                Spacer(modifier = Modifier.fillMaxWidth(0.1f))
                ShowMoreButtonComposable(
                    text = stringResource(id = StringIds.showMore),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            vertical = AppTheme.dimensions.spacingSmall,
                            horizontal = AppTheme.dimensions.spacingMedium
                        ),
                )
            }
            // Cards are spaced by spacingMedium, and spacingSmall padding at both ends keeps the
            // first and last cards off the edges. An empty programs list gives an empty strip, but
            // the header above it is still shown.
            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacingMedium),
                contentPadding = PaddingValues(
                    horizontal = AppTheme.dimensions.spacingSmall,
                ),
                content = addProgramItems(
                    programList,
                    onProgramClicked
                ),
            )
        }
    }
}

/**
 * Builds the LazyRow content as a LazyListScope lambda. items registers one lazily composed entry
 * per program, so only cards that scroll into view are composed.
 */
private fun addProgramItems(
    programList: ProgramList2,
    onProgramClicked: (programId: String, programType: String, programSlug: String, programListTitle: String) -> Unit
): LazyListScope.() -> Unit =
    {
        items(programList.programs) {
            drawRow(programList, it, onProgramClicked)
        }
    }

/**
 * Draws one card: the clickable poster and title, with the chips for the program underneath. Its
 * fixed width of spacingXLarge sets how far the title can run before it is cut.
 */
@Composable
private fun drawRow(
    programList: ProgramList2,
    item: Program2,
    onProgramClicked: (programId: String, programType: String, programSlug: String, programListTitle: String) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacingMedium),
        modifier = Modifier.width(AppTheme.dimensions.spacingXLarge)
    ) {
        // Only this inner column is clickable, so taps on the chip row below do not fire
        // onProgramClicked. The callback gets item.id, item.slug, item.title and then the list
        // title, in that order.
        Column(
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacingMedium),
            modifier = Modifier.clickable(onClick = {
                onProgramClicked(
                    item.id,
                    item.slug,
                    item.title,
                    programList.title
                )
            })
        ) {
            Box {
                // The image URL is chosen by defineImageUrlBasedOnSize from the card dimensions.
                // The 3dp clip matches the badge's topEnd corner, because the badge sits at TopEnd
                // over this image.
                AsyncImage(
                    model = defineImageUrlBasedOnSize(
                        imageUrl = item.portraitImageUrl,
                        height = AppTheme.dimensions.spacingXLarge,
                        width = AppTheme.dimensions.spacingLarge
                    ),
                    contentDescription = item.title,
                    modifier = Modifier
                        .size(AppTheme.dimensions.spacingXLarge, AppTheme.dimensions.spacingLarge)
                        .clip(RoundedCornerShape(3.dp))
                )
                // A rating of zero or below hides the whole badge, so an unrated program shows no
                // number at all.
                if (item.imdbRating > 0) {
                    Row(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .background(
                                color = Color(AppTheme.colors.chipBackground),
                                shape = RoundedCornerShape(bottomStart = 3.dp, topEnd = 3.dp)
                            ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        PlainApercuText(
                            text = item.imdbRating.toString(),
                            fontWeight = FontWeight.Bold,
                            color = AppTheme.colors.textPrimary,
                            style = TextStyle(fontSize = 13.sp),
                            modifier = Modifier.padding(start = 7.dp, top = 2.dp, end = 3.dp, bottom = 2.dp),
                        )
                        // The label is smaller and uses the secondary text colour, so the rating
                        // value reads first; its extra bottom padding lines its baseline up with
                        // the larger number beside it.
                        PlainApercuText(
                            text = stringResource(id = StringIds.ratingLabel),
                            fontWeight = FontWeight.Bold,
                            color = AppTheme.colors.textSecondary,
                            style = TextStyle(fontSize = 10.sp),
                            modifier = Modifier.padding(end = 7.dp, bottom = 3.5.dp),
                        )
                    }
                }
            }
            // A title that is too long is cut to one line with an ellipsis, so wrapping never
            // pushes the chip row further down.
            PlainApercuText(
                text = item.title,
                style = AppTheme.typography.title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.fillMaxWidth()
            )
        }
        // Builds one chip per bradeVik entry, using only that entry's name.
        ChipRowComposable(item.bradeVik.map { it.name })
    }
}

/**
 * Reads slug, type and title from the list so that the header's click lambda stays a single call.
 */
private fun invokeSeeAllClick(
    programList: ProgramList2,
    seeAllProgramsClick: (programListSlug: String, programListType: String, programListTitle: String) -> Unit
) {
    seeAllProgramsClick(programList.slug, programList.type, programList.title)
}
