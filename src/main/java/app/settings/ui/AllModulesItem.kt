/*
 * Draws one settings row for a module: a logo fetched from logoUrl, the module name and a switch,
 * with a full-width divider under the row. The switch state lives in the caller-owned isEnabled,
 * so the row both shows and changes it. Each flip writes isEnabled first and then reports the same
 * value through onToggle.
 */
package app.settings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.apercu.dividerComposable
import app.ui.apercu.plainApercuText
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * The caller keeps isEnabled across recompositions. Because the switch reads isEnabled.value, a
 * change made from outside this row also moves the switch.
 */
@Composable
fun AllModulesItem(
    name: String,
    logoUrl: String,
    isEnabled: MutableState<Boolean>,
    onToggle: (Boolean) -> Unit
) {
    val verticalArrangement = Arrangement.Top

    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        verticalArrangement = verticalArrangement,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives this box all the width the switch does not take, so the switch
            // stays at the row's end however long the name is.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    Box(
                        modifier = Modifier.padding(start = AppTheme.dimensions.logoPadding())
                        .padding(vertical = AppTheme.dimensions.logoPadding()),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // The logo is drawn at 32 by 32 dp and cropped to fill that square.
                        // Crossfade fades it in once it loads, and the module name doubles as its
                        // content description.
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(logoUrl)
                                .crossfade(true)
                                .build(),
                            contentDescription = name,
                            modifier = Modifier.size(32.dp, 32.dp),
                            contentScale = ContentScale.Crop
                        )
                    }
                    Box(contentAlignment = Alignment.CenterStart) {
                        plainApercuText(
                            text = name,
                            modifier = Modifier.padding(start = AppTheme.dimensions.horizontalPadding()),
                            style = AppTheme.typography.itemTitleStyle()
                        )
                    }
                }
            }
            Box(contentAlignment = Alignment.CenterStart) {
                // The new value is stored before onToggle runs, so a callback that reads isEnabled
                // sees the same value it is passed.
                Switch(
                    checked = isEnabled.value,
                    onCheckedChange = { checked ->
                        isEnabled.value = checked
                        onToggle(isEnabled.value)
                    },
                    modifier = Modifier.padding(end = AppTheme.dimensions.horizontalPadding())
                )
            }
        }
        // It is placed in the column below the row and spans the full width.
        dividerComposable(Modifier.fillMaxWidth())
    }
}
