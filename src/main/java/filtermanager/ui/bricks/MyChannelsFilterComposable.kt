/*
 * Renders a rounded card with a "my channels" title and a switch, and shows nothing at all when
 * the pane state has no myChannels value. The switch reads its checked value from
 * FilterPaneUiState on each composition and reports taps through state.onMyChannelsClick, so the
 * parent owns the flag. When state.showNotLoggedInMessage is set, the switch stays unchecked, and
 * a tap instead sets expandedState to false, which reveals a login hint whose action text calls
 * state.onLoginClick. The isSport flag picks the sport or standard palette for the background and
 * every text.
 */
package filtermanager.ui.bricks

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import app.ui.bricks.sportSwitch
import com.torlatra.app.DrawableIds
import com.torlatra.app.StringIds
import ui.filterpane.FilterPaneUiState

@Composable
fun MyChannelsFilterComposable(state: FilterPaneUiState) {
    // If myChannels state is null, don't show anything
    if (state.myChannels == null) return

    // This value is not remembered, so it is rebuilt from state.myChannels on every recomposition
    // and always mirrors the latest value the parent passed in.
    val myChannelsState = mutableStateOf(state.myChannels)
    // This is remembered across recompositions and starts as true. The login hint below shows only
    // while it is false, and nothing in this composable sets it back to true.
    val expandedState = remember { mutableStateOf(true) }

    Surface(
        modifier = Modifier
            .padding(horizontal = AppTheme.dimensions.horizontalPadding)
            .padding(bottom = AppTheme.dimensions.bottomPadding),
        shape = RoundedCornerShape(AppTheme.dimensions.cornerRadius),
        color = if (state.isSport) AppTheme.colors.sport.background else AppTheme.colors.standard.background,
        elevation = 0.dp
    ) {
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Weight 1f lets the title fill the leftover width, so the switch sits at the far
                // end of the header.
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    plainApercuText(
                        text = stringResource(StringIds.myChannelsTitle),
                        modifier = Modifier.padding(AppTheme.dimensions.horizontalPadding),
                        color = if (state.isSport) AppTheme.colors.sport.text else AppTheme.colors.standard.text,
                        style = AppTheme.typography.label
                    )
                }
                sportSwitch(
                    checked = if (state.showNotLoggedInMessage) false else myChannelsState.value,
                    onCheckedChange = {
                        // Without login the switch only reveals the login hint below
                        if (state.showNotLoggedInMessage) {
                            expandedState.value = false
                        } else {
                            // The switch does not flip itself. It asks the parent for the inverse
                            // of the current value, so true becomes a request for false. The
                            // checked state changes only once a new state.myChannels arrives in a
                            // later composition.
                            state.onMyChannelsClick(!myChannelsState.value)
                        }
                    }
                )
            }
            // The condition is inverted: the hint row appears only after the logged-out tap sets
            // expandedState to false.
            if (!expandedState.value) {
                Row(
                    modifier = Modifier.padding(AppTheme.dimensions.horizontalPadding),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = DrawableIds.channelIcon),
                        contentDescription = ""
                    )

                    Column(
                        modifier = Modifier
                            .wrapContentWidth()
                            .padding(start = AppTheme.dimensions.horizontalPadding)
                    ) {
                        plainApercuText(
                            text = stringResource(StringIds.loginRequiredText),
                            color = if (state.isSport) AppTheme.colors.sport.text else AppTheme.colors.standard.text,
                            style = AppTheme.typography.body
                        )
                        plainApercuText(
                            text = stringResource(StringIds.loginActionText),
                            modifier = Modifier.clickable {
                                state.onLoginClick()
                            },
                            color = if (state.isSport) AppTheme.colors.sport.textSecondary else AppTheme.colors.standard.textSecondary,
                            style = AppTheme.typography.caption
                        )
                    }
                }
            }
        }
    }
}
