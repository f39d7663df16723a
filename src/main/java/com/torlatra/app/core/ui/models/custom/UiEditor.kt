package com.torlatra.app.core.ui.models.custom

import ui.UiItem

/**
 * The responsible editor's name, shown as one line of text at the end of the start feed.
 */
data class UiEditor(val name: String) : UiItem
