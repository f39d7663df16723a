/*
 * Renders UiLoginNudge list entries in a RecyclerView by hosting Compose content in a ComposeView
 * built in code. The delegate claims a position by type and creates a holder around a new
 * ComposeView. On bind, it passes the item's module to LoginNudgeModuleComposable inside the app
 * theme and a dialog surface.
 */
package app.tableau.delegates

import adapter.ListItemDelegateAdapter
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.theme.AppTheme
import app.theme.TvnuTheme
import app.ui.dialog.DialogSurface
import app.ui.model.UiItem
import com.torlatra.app.core.ui.models.custom.UiLoginNudge
import android.view.ViewGroup
import sport.module.ui.LoginNudgeModuleComposable

class LoginNudgeDelegate() : ListItemDelegateAdapter<List<UiItem>>() {
    override fun onCreateViewHolder(parent: ViewGroup) =
        LoginNudgeModuleDelegateHolder(ComposeView(parent.context))

    /**
     * Only the runtime type of the item decides the match, and position must be a valid index into
     * items.
     */
    override fun isForViewType(items: List<UiItem>, position: Int) =
        (items[position] is UiLoginNudge)

    /**
     * The adapter must call this only for positions accepted by isForViewType, or the casts throw
     * ClassCastException; payloads are not read, so every bind is a full redraw.
     */
    override fun onBindViewHolder(
        items: List<UiItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (viewHolder as LoginNudgeModuleDelegateHolder).bind(items[position] as UiLoginNudge)
    }

    class LoginNudgeModuleDelegateHolder(private val composeView: ComposeView) :
        RecyclerView.ViewHolder(composeView) {
        fun bind(item: UiLoginNudge) {
            // Each bind replaces the whole composition, so a recycled holder shows only the latest
            // item's module.
            composeView.setContent {
                TvnuTheme {
                    DialogSurface(
                        color = AppTheme.colors.surface.container
                    ) {
                        Column(
                            Modifier.fillMaxWidth()
                        ) {
                            LoginNudgeModuleComposable(module = item.module)
                        }
                    }
                }
            }
        }
    }
}
