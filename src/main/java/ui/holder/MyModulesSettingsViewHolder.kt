/*
 * Binds one module row of a draggable settings list: its logo, its name, an enable switch, a
 * more-options button and a drag handle.
 */
package ui.holder

import adapter.DraggableHolder
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import app.modules.settings.MyModulesSettingsModule
import app.ui.binding.SettingsSwitchBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class MyModulesSettingsViewHolder(itemView: View) : DraggableHolder(itemView) {
    private val binding: SettingsSwitchBinding = SettingsSwitchBinding.bind(itemView)

    fun bind(
        module: MyModulesSettingsModule,
        onMoreOptionsClick: (View) -> Unit,
        onStartDrag: (MyModulesSettingsViewHolder) -> Unit
    ) {
        // Cleared first so that setting isChecked below on a recycled row cannot fire the previous
        // module's onDisable.
        binding.toggle.setOnCheckedChangeListener(null)
        Glide.with(itemView.context)
            .load(module.logoUrl)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(binding.secondaryIcon)
        binding.label.text = module.name
        binding.toggle.isChecked = module.isEnabled
        // Only turning the switch off reaches the module, and turning it on does nothing here.
        binding.toggle
            .setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean -> if (!isChecked) module.onDisable.invoke() }
        val holder = this
        // The anchor passed on is always the moreOptions view, whatever view the click reports.
        binding.moreOptions.setOnClickListener { view: View? -> onMoreOptionsClick(binding.moreOptions) }
        // Starts dragging as soon as the handle is pressed.
        binding.primaryIcon.setOnTouchListener { _: View?, motionEvent: MotionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                onStartDrag.invoke(holder)
            }
            // Returning false leaves the touch unconsumed, so the handle's other touch handling
            // still runs.
            false
        }
    }
}
