/*
 * Hosts one sport module in a Compose view inside a RecyclerView row.
 */
package app.sport.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.theme.AppTheme
import app.theme.TvnuTheme
import com.torlatra.app.core.ui.models.UiSportModule
import androidx.compose.runtime.rememberUpdatedState
import sport.module.ui.SportModuleComposable
import app.ui.dialog.DialogSurface

class PhoneSportModuleDelegateHolder(
    private val composeView: ComposeView
) : RecyclerView.ViewHolder(composeView) {


    fun bind(item: UiSportModule) {
        // Each bind replaces the whole composition, wrapping the item in the app theme and a
        // dialog surface with the background colour.
        composeView.setContent {
            TvnuTheme {
                DialogSurface(
                    color = AppTheme.colors.surface.background
                ) {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        SportModuleComposable(
                            state = rememberUpdatedState(item),
                        )
                    }
                }
            }
        }
    }

}
