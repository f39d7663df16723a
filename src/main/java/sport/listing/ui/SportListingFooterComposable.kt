/*
 * Renders the listing's footer: two dividers framing a title, a description, a button that opens
 * module settings and a labelled switch for replays. The footer is a fixed-height column, 280 dp
 * on wide layouts and 220 dp otherwise, with the wide flag taken from a device check by default.
 * The switch keeps its own remembered boolean, seeded from replayFilterOn. Each tap reports a
 * ReplayFilter through the callback and then flips that boolean, so the caller learns of changes
 * but does not drive the switch afterwards.
 */
package sport.listing.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.bricks.SportButtonComposable
import app.ui.apercu.SportDividerComposable as SportDivider
import app.ui.bricks.sportSwitch as SportSwitch
import app.ui.apercu.plainApercuText
import com.torlatra.app.DeviceUtils
import com.torlatra.app.StringIds
import com.torlatra.app.sport.listing.presentation.ReplayFilter

/**
 * Footer with a link to module settings and a switch that toggles replays; wide layouts get a
 * taller block.
 */
@Composable
fun SportListingFooterComposable(
  onGoToModulesSettings: () -> Unit,
  onReplayFilterChange: (ReplayFilter) -> Unit,
  replayFilterOn: Boolean,
  isWideLayout: Boolean = DeviceUtils.isTabletOrPhone(),

  ) {
  // Keyed on nothing, so a later change to replayFilterOn from the caller is ignored after first
  // composition; the switch keeps its own position.
  val supportingText = remember {
    // Example: if replayFilterOn is false at first composition, the switch starts unchecked. The
    // first tap sends ShowReplays and sets the state to true, and the next tap sends NoReplays and
    // sets it back to false.
    mutableStateOf(replayFilterOn)
  }
  // SpaceBetween spreads the height left after the children across the gaps between them. On the
  // taller wide layout, the extra 60 dp therefore mostly widens the spacing rather than enlarging
  // any child.
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .height(if (isWideLayout) {
        280.dp
      } else {
        220.dp
      })
      .padding(top = AppTheme.dimensions.spacingExtraLarge()),
    verticalArrangement = Arrangement.SpaceBetween,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {

    // The bottom padding keeps the title at least the extra-large spacing below the divider, even
    // when SpaceBetween leaves no extra gap.
    SportDivider(
      modifier = Modifier.padding(
        bottom = AppTheme.dimensions.spacingExtraLarge(),
      ),
    )
    plainApercuText(
      text = stringResource(id = StringIds.footerTitle),
      style = AppTheme.typography.title(),
      color = AppTheme.colors.footer().content(),
      modifier = Modifier
        .padding(
          bottom = AppTheme.dimensions.spacingMedium(),
        ),

      )

    plainApercuText(
      text = stringResource(id = StringIds.footerDescription),
      style = AppTheme.typography.body(),
      color = AppTheme.colors.footer().content(),
      modifier = Modifier
        .padding(
          bottom = 20.dp,
        ),
    )


    SportButtonComposable(
      text = stringResource(id = StringIds.goToModulesSettings),
      onClick = { onGoToModulesSettings() },
      enabled = true,
      modifier = Modifier
        .width(220.dp)
        .padding(
          bottom = AppTheme.dimensions.spacingLarge(),
        ),
    )
    // The row has no width modifier, so it is only as wide as the label and switch, and the
    // column's horizontal centring keeps the pair centred whatever the label's length.
    Row(
      verticalAlignment = Alignment.CenterVertically,
    ) {
      plainApercuText(
        text = stringResource(id = StringIds.replayFilterLabel),
        style = AppTheme.typography.label(),
        color = AppTheme.colors.footer().content(),
        modifier = Modifier
          .padding(
            horizontal = AppTheme.dimensions.spacingSmall(),
          ),
      )

      // The switch reads local state rather than replayFilterOn, so it stays in step only with its
      // own taps.
      SportSwitch(
        checked = supportingText.value,
        onCheckedChange = {
          // Reports the filter for the new switch position, then flips it
          onReplayFilterChange(if (supportingText.value.not()) ReplayFilter.ShowReplays else ReplayFilter.NoReplays)
          supportingText.value = supportingText.value.not()
        },
      )
    }
    // Closing divider; together with the top divider it frames the footer.
    SportDivider()
  }
}
