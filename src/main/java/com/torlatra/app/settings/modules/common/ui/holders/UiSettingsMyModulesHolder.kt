/*
 * Binds one of the user's module rows. The logo loads through Glide with DiskCacheStrategy.ALL,
 * the name and enabled switch mirror the module item, and the menu button reports its clicks to
 * the caller. Views are looked up once in the constructor, and bind runs each time the row shows a
 * module.
 */
package com.torlatra.app.settings.modules.common.ui.holders

import com.torlatra.app.ViewIds
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.switchmaterial.SwitchMaterial
import itemtouch.ModuleRowContract
import moduleitems.ModuleItem

class UiSettingsMyModulesHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView), ModuleRowContract {
    @BindView(ViewIds.logo)
    lateinit var logo: ShapeableImageView

    @BindView(ViewIds.moduleName)
    lateinit var name: TextView

    @BindView(ViewIds.handle)
    lateinit var handle: ShapeableImageView

    @BindView(ViewIds.moduleEnabled)
    lateinit var isEnabled: SwitchMaterial

    @BindView(ViewIds.moreOptions)
    lateinit var moreOptions: ShapeableImageView

    init {
        ButterKnife.bind(this, itemView)
    }

    fun bind(module: ModuleItem, onMoreOptionsClick: (View) -> Unit) {
        // Clears the old listener first, so setting isChecked on a reused row does not fire the
        // previous module's callback.
        isEnabled.setOnCheckedChangeListener(null)

        Glide.with(itemView.context)
            .load(module.logoUrl)
            .X()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(logo)

        name.text = module.name

        isEnabled.isChecked = module.isEnabled
        // The callback gets no checked state, so the module item decides what a toggle means.
        isEnabled.setOnCheckedChangeListener { buttonView, isChecked ->
            module.onEnabledChanged.invoke()
        }

        // The caller receives the button view itself.
        moreOptions.setOnClickListener { onMoreOptionsClick(moreOptions) }
    }
}
