package com.torlatra.app.settings.modules.common.ui.holders

import androidx.recyclerview.widget.RecyclerView

/**
 * Passes null as the item view, so this holder cannot be built for an actual row.
 */
class UiSettingsAllModulesHolder protected constructor() : RecyclerView.ViewHolder(null)
