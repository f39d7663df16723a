/*
 * Adapter delegate for MyModulesSettingsModule rows whose moduleType is Pinned, Active, Inactive
 * or Locked, shown in a MyModulesSettingsViewHolder. Its two replaceable listener properties start
 * as no-op functions, so rows can be bound before the owner assigns real handlers.
 */
package settings

import app.modules.settings.ModuleType
import app.modules.settings.MyModulesSettingsModule
import ui.holder.MyModulesSettingsViewHolder
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlatra.app.LayoutIds
import uiitems.UiItem

class MyModulesSettingsDelegate : AdapterDelegate<List<UiItem>>() {

    /**
     * The bound lambda reads this property only when tapped, so assigning it later still reaches
     * rows that are already bound.
     */
    var moreClickListener: (
        position: Int,
        moduleName: String,
        onMoveToBottom: () -> Unit,
        onMoveToTop: () -> Unit,
        moreView: View
    ) -> Unit = this::ignoreMoreClick

    private fun ignoreMoreClick(
        position: Int,
        moduleName: String,
        onMoveToBottom: () -> Unit,
        onMoveToTop: () -> Unit,
        moreView: View
    ) {
        // ignore
    }

    /**
     * Unlike moreClickListener, this value is handed to bind directly, so reassigning it affects
     * only rows bound afterwards.
     */
    var clickHandler: (MyModulesSettingsViewHolder) -> Unit = this::ignoreHolderClick

    private fun ignoreHolderClick(holder: MyModulesSettingsViewHolder) {
        // ignore
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.myModulesSettingsItem, parent, false)
        return MyModulesSettingsViewHolder(view)
    }

    override fun isForViewType(items: List<UiItem>, position: Int): Boolean {
        val model = items[position]
        // Rows with any other moduleType, and items of any other type, are left for other
        // delegates, which keeps the casts in onBindViewHolder valid.
        return model is MyModulesSettingsModule &&
                (model.moduleType == ModuleType.Pinned ||
                        model.moduleType == ModuleType.Active ||
                        model.moduleType == ModuleType.Inactive ||
                        model.moduleType == ModuleType.Locked)
    }

    override fun onBindViewHolder(
        items: List<UiItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        val model = items[position] as MyModulesSettingsModule
        // Payloads are ignored, so every bind is a full rebind of the row.
        val itemHolder = holder as MyModulesSettingsViewHolder
        // Each bound row forwards its current position (module ids repeat across types), its
        // module's name and move callbacks along with the tapped view.
        itemHolder.bind(model, onMoreOptionsClick = {
            moreClickListener(
                itemHolder.bindingAdapterPosition, model.name, model.onMoveToBottom, model.onMoveToTop, it
            )
        }, clickHandler)
    }
}
