package ui.holder

import adapter.ItemTouchHolder
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.modules.settings.MyModulesSettingsModule
import app.ui.binding.SettingsSwitchBinding
import com.bumptech.glide.Glide
import imagecache.CacheStrategy

class MyModulesSettingsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    ItemTouchHolder {
    private val binding: SettingsSwitchBinding = SettingsSwitchBinding.bind(itemView)

    fun bind(
        module: MyModulesSettingsModule,
        onMoreOptionsClick: (View) -> Unit,
        onStartDrag: (MyModulesSettingsViewHolder) -> Unit
    ) {
        // The listener is cleared first so setting isChecked below cannot fire the recycled row's
        // old callback.
        binding.toggle.setOnCheckedChangeListener(null)
        Glide.with(itemView.context)
            .v(module.logoUrl)
            .f(CacheStrategy.DEFAULT)
            .E0(binding.secondaryIcon)
        binding.label.text = module.name
        binding.toggle.isChecked = module.isEnabled
        binding.toggle
            .setOnCheckedChangeListener { _: CompoundButton?, _: Boolean -> module.onDisable.invoke() }
        val holder = this
        // The moreOptions view is always passed, whatever view the lambda receives.
        binding.moreOptions.setOnClickListener { view: View? -> onMoreOptionsClick(binding.moreOptions) }
        // Starts dragging as soon as the handle is pressed.
        binding.primaryIcon.setOnTouchListener { _: View?, motionEvent: MotionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                onStartDrag.invoke(holder)
            }
            // Returning false leaves the event unconsumed, so normal touch handling still runs.
            false
        }
    }
}
