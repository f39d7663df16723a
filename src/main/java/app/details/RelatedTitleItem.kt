/*
 * Renders one related-title card. RelatedTitleItem unpacks a ProgramCard2 into plain values,
 * turning a null image URL into an empty string and a null year into 0. RelatedTitleItemContent
 * then lays out a card-width clickable column: the favourite image, the ellipsized title, a row
 * with the rating and the year/genre caption, and the provider names.
 */
package app.details

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import app.composables.FavouriteImage
import app.composables.ProgramProviders
import app.theme.AppTheme
import app.ui.model.ProgramCard2
import app.ui.apercu.plainApercuText as AText
import app.extensions.scaledSp as fixedFontSize
import com.torlatra.app.StringIds

@Composable
fun RelatedTitleItem(program: ProgramCard2) {
  // A year of 0 stands for "no year" in RelatedTitleItemContent, which leaves it out of the
  // caption.
  with(program) {
    RelatedTitleItemContent(
      title,
      image?.url ?: "",
      year ?: 0,
      genreGroupsList.map { it.name },
      averageRating?.rating,
      isFavourite,
      bradeVik.map { it.name },
      onClick,
      onFavourite
    )
  }
}


@Composable
fun RelatedTitleItemContent(
  title: String,
  imageUrl: String,
  year: Int,
  genres: List<String>,
  rating: Float?,
  isFavourite: Boolean = false,
  playProvidersNames: List<String>,
  onClick: () -> Unit,
  onFavoritesClick: () -> Unit,
) {
  Column(
    modifier = Modifier.clickable { onClick() }.width(AppTheme.dimensions.cardWidth)
  ) {
    // The favourite action gets its own callback, separate from the column-wide onClick.
    FavouriteImage(imageUrl, isFavourite, onFavoritesClick)
    AText(
      text = title,
      modifier = Modifier
        .padding(top = AppTheme.dimensions.itemSpacing, bottom = AppTheme.dimensions.titleBottomSpacing)
        .width(AppTheme.dimensions.cardWidth),
      fontSize = fixedFontSize(AppTheme.typography.title.fontSize),
      fontWeight = AppTheme.typography.title.fontWeight,
      overflow = TextOverflow.Ellipsis,
      style = AppTheme.typography.title,
    )
    // For example, year 2019 with genres Drama and Crime gives "2019, Drama, Crime". Year 0 with
    // the same genres gives "Drama, Crime". Year 2019 with no genres gives "2019". Year 0 with no
    // genres gives "", which skips the caption below.
    val yearGenres = when {
      year != 0 && genres.isNotEmpty() -> "$year, ${genres.joinToString(", ")}"
      genres.isNotEmpty() -> genres.joinToString(", ")
      year != 0 -> "$year"
      else -> ""
    }

    Row(modifier = Modifier.width(AppTheme.dimensions.cardWidth)) {
      // Both a null rating and a rating of exactly 0f hide the label and its spacer, so a zero
      // rating looks the same as a missing one. A rating of 7.5 shows "7.5" followed by the
      // localized label.
      rating?.let {
        if (rating != 0f) {
          val ratingLabel = stringResource(StringIds.ratingLabel)
          AText(
            text = "$rating $ratingLabel",
            color = AppTheme.colors.rating,
            fontSize = fixedFontSize(AppTheme.typography.caption.fontSize),
            fontWeight = FontWeight.Bold
          )
          Spacer(modifier = Modifier.width(AppTheme.dimensions.ratingSpacing))
        }
      }
      // The caption is limited to one ellipsized line so long genre lists do not push the row
      // taller.
      if (yearGenres.isNotEmpty()) {
        AText(
          text = yearGenres,
          modifier = Modifier.padding(bottom = AppTheme.dimensions.itemSpacing),
          fontSize = fixedFontSize(AppTheme.typography.caption.fontSize),
          fontWeight = AppTheme.typography.caption.fontWeight,
          overflow = TextOverflow.Ellipsis,
          maxLines = 1
        )
      }
    }
    // The provider list is composed only when there is at least one name.
    if (playProvidersNames.isNotEmpty()) ProgramProviders(playProvidersNames)
  }
}
