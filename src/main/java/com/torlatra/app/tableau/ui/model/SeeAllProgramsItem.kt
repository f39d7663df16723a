package com.torlatra.app.tableau.ui.model

import ui.UiItem

/**
 * The "see all" card at the end of a module's program row; a click runs onItemClicked.
 */
data class SeeAllProgramsItem(val onItemClicked: () -> Unit) : UiItem
