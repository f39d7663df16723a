/*
 * Holds one action row and looks up its label view once, at construction, so callers can set its
 * text right away.
 */
package com.torlatra.app.settings.modules.common.ui.holders

import com.torlatra.app.ViewIds
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife

class UiActionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @BindView(ViewIds.actionLabel)
    lateinit var actionLabel: TextView

    init {
        ButterKnife.bind(this, itemView)
    }
}
