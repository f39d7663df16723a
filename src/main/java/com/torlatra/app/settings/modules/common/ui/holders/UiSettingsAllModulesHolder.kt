package com.torlatra.app.settings.modules.common.ui.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the row view it is built with as its item view.
 */
class UiSettingsAllModulesHolder protected constructor(itemView: View) : RecyclerView.ViewHolder(itemView)
